/*
 * Runs a ViewPager of answer-sheet cards that the player marks category by category and then sends
 * as a score update over a Socket.IO connection. Sheets are queued with addItem, instantiateItem
 * inflates one card per sheet, and bindItem fills the card's seven answers and wires its 0/5/10
 * buttons to write scores into the matching AnswerRecord. The send button checks that every score
 * is set and builds a map of answers, scores and their total. It serializes that map with Gson and
 * emits it as update_scores. A countdown of sheets still to send is shared by all cards, and when
 * it reaches zero the adapter hides and clears the solution pager held in QuizFragment's static
 * fields.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import klma.online.ayman.R;

/**
 * Implements CardPageSource by handing out the CardView of each currently instantiated page, and
 * the elevation read from the first card built.
 */
public class AnswerPagerAdapter extends PagerAdapter implements CardPageSource {
    /**
     * Round letter put into every result map this adapter sends.
     */
    String letter = "";
    private float cardElevation;
    /**
     * items and cardViews stay index-aligned: entry i of cardViews is the card for items[i], or
     * null while that page is not instantiated.
     */
    private List<AnswerRecord> items = new ArrayList<>();
    private List<CardView> cardViews = new ArrayList<>();
    private Socket serverClient;
    /**
     * Identity of the latest sheet that passed the all-scored check; overwritten on each such send
     * click just before its result map is built.
     */
    private String currentUuid, currentName, currentAvatar;
    /**
     * Sheets still to be sent; each send click that passes the check lowers it, a failed send
     * gives it back, and reaching zero closes the solution view.
     */
    private int remainingCount = 0;
    private FragmentActivity activity;
    private TextView titleView;
    RelativeLayout layout;

    /**
     * remaining seeds the countdown that closes the solution view at zero, and client is the
     * socket every result is emitted on.
     */
    public AnswerPagerAdapter(int remaining, TextView titleView, Socket client, FragmentActivity activity, int numTeams, RelativeLayout counterImage, String letter) {
        this.remainingCount = remaining;
        this.letter = letter;
        this.serverClient = client;
        this.titleView = titleView;
        this.activity = activity;
        this.layout = counterImage;
    }

    /**
     * Appends a null card slot next to the item so both lists keep the same indices; the slot is
     * filled only when the pager instantiates that page, and the pager sees the new page only
     * after notifyDataSetChanged.
     */
    public void addItem(AnswerRecord item) {
        cardViews.add(null);
        items.add(item);
    }

    @Override
    public CardView getCardView(int p1) {
        // Returns null for a page the pager has not instantiated or has destroyed; an index past
        // the items throws IndexOutOfBoundsException.
        return cardViews.get(p1);
    }

    @Override
    public float getCardElevation() {
        // Stays 0 until the first card has been instantiated.
        return cardElevation;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing the slot keeps getCardView from handing out a card that has left the container.
        container.removeView((View) object);
        cardViews.set(position, null);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added by hand, so the view joins the container
        // once and can be returned as the page key.
        View view = LayoutInflater.from(activity).inflate(R.layout.cheecking, container, false);
        container.addView(view);
        bindItem(items.get(position), view, position);

        CardView cardView = view.findViewById(R.id.cardView);
        // Elevation is read from the first card only and reused for later ones; a layout elevation
        // of 2 gives every card a max elevation of 16.
        if (cardElevation == 0) {
            cardElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(cardElevation * 8.0F);

        // From here until destroyItem, getCardView(position) returns this card.
        cardViews.set(position, cardView);
        return view;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return v == obj;
    }

    @SuppressLint("DefaultLocale")
    private void bindItem(final AnswerRecord item, View view, final int position) {
        Button sendAnswerButton;
        TextView scoreView;

        sendAnswerButton = view.findViewById(R.id.mark);
        // a sheet already sent keeps its button hidden when the pager makes its card again
        if (item.isMarked()) sendAnswerButton.setVisibility(View.GONE);
        scoreView = view.findViewById(R.id.flan_score);

        // onClickListener0 and onClickListener only hold listeners while wiring; each button takes
        // its own listener object before the variable is reassigned.
        View.OnClickListener onClickListener0;
        // Buttons are final so the listeners below can capture them and recolor their trio.
        final Button btn10BoyButton = view.findViewById(R.id.btn10boy);
        final Button btn5BoyButton = view.findViewById(R.id.btn5boy);
        final Button btn0BoyButton = view.findViewById(R.id.btn0boy);

        final Button btn10GirlButton = view.findViewById(R.id.btngirl10);
        final Button btn5GirlButton = view.findViewById(R.id.btn5girl);
        final Button btn0GirlButton = view.findViewById(R.id.btn0girl);

        final Button btn0AnimalButton = view.findViewById(R.id.btn0animal);
        final Button btn5AnimalButton = view.findViewById(R.id.btn5animal);
        final Button btn10AnimalButton = view.findViewById(R.id.btn10animal);

        final Button btn10PlantButton = view.findViewById(R.id.btn10plant);
        final Button btn5PlantButton = view.findViewById(R.id.btn5plant);
        final Button btn0PlantButton = view.findViewById(R.id.btn0plant);

        final Button btn10ThingButton = view.findViewById(R.id.btn10thing);
        final Button btn5ThingButton = view.findViewById(R.id.btn5thing);
        final Button btn0ThingButton = view.findViewById(R.id.btn0thing);

        final Button btn10CountryButton = view.findViewById(R.id.btn10country);
        final Button btn5CountryButton = view.findViewById(R.id.btn5country);
        final Button btn0CountryButton = view.findViewById(R.id.btn0country);


        // The name view takes the heading, and a1 to a6 plus jobET take the seven answers in the
        // order boy, girl, animal, plant, thing, country, job.
        TextView letterTextView = view.findViewById(R.id.name);
        TextView boyTextView = view.findViewById(R.id.a1);
        TextView girlTextView = view.findViewById(R.id.a2);
        TextView animalTextView = view.findViewById(R.id.a3);
        TextView plantTextView = view.findViewById(R.id.a4);
        TextView thingTextView = view.findViewById(R.id.a5);
        TextView countryTextView = view.findViewById(R.id.a6);

        TextView jobTextView = view.findViewById(R.id.jobET);
        final Button btn10JobButton = view.findViewById(R.id.btn10job);
        final Button btn5JobButton = view.findViewById(R.id.btn5job);
        final Button btn0JobButton = view.findViewById(R.id.btn0job);

        boyTextView.setText(item.getBoy());
        girlTextView.setText(item.getGirl());
        animalTextView.setText(item.getAnimal());
        plantTextView.setText(item.getPlant());
        thingTextView.setText(item.getThing());
        countryTextView.setText(item.getCountry());
        jobTextView.setText(item.getJob());
        // Heading shows a fixed Arabic label followed by the sheet owner's name.
        letterTextView.setText(String.format("حل : %s", item.getName()));

        View.OnClickListener onClickListener;
        sendAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                try {
                    // every category has to be scored before the sheet can be sent
                    boolean checkAllJudgedMark = items.get(position).getBoyScore() > -1 & items.get(position).getGirlScore() > -1 & items.get(position).getAnimalScore() > -1 & items.get(position).getPlantScore() > -1 & items.get(position).getThingScore() > -1 & items.get(position).getCountryScore() > -1 & items.get(position).getJobScore() > -1;
                    // A score counts as set only when above -1, so 0 is a valid mark, and one
                    // unset category blocks the whole sheet with a toast.
                    if (checkAllJudgedMark) {
                        currentName = items.get(position).getName();
                        currentUuid = items.get(position).getUuid();
                        currentAvatar = items.get(position).getAvatar();
                        // The count drops even when the send below fails for lack of a connection,
                        // and is given back there, so a sheet resent after an offline attempt counts once.
                        remainingCount -= 1;
                        // Total is the sum of the seven scores, sent as a string: scores of 10, 5,
                        // 0, 10, 10, 5 and 0 give "40", and with every score from the buttons it
                        // is at most "70".
                        String scores = String.valueOf(items.get(position).getBoyScore() + items.get(position).getGirlScore() + items.get(position).getAnimalScore() + items.get(position).getPlantScore() + items.get(position).getThingScore() + items.get(position).getCountryScore() + items.get(position).getJobScore());
                        // Each answer is paired with its score under its own key, and identity,
                        // avatar, round letter and total are added; the key names are the wire
                        // format of the payload, so renaming one changes what is sent.
                        HashMap<String, Object> groupResultMap = new HashMap<>();
                        groupResultMap.put("uuid", currentUuid);
                        groupResultMap.put("name", currentName);
                        groupResultMap.put("boy", items.get(position).getBoy());
                        groupResultMap.put("sboy", items.get(position).getBoyScore());
                        groupResultMap.put("girl", items.get(position).getGirl());
                        groupResultMap.put("sgirl", items.get(position).getGirlScore());
                        groupResultMap.put("animal", items.get(position).getAnimal());
                        groupResultMap.put("sanimal", items.get(position).getAnimalScore());
                        groupResultMap.put("plant", items.get(position).getPlant());
                        groupResultMap.put("splant", items.get(position).getPlantScore());
                        groupResultMap.put("thing", items.get(position).getThing());
                        groupResultMap.put("shing", items.get(position).getThingScore());
                        groupResultMap.put("country", items.get(position).getCountry());
                        groupResultMap.put("scountry", items.get(position).getCountryScore());
                        groupResultMap.put("job", items.get(position).getJob());
                        groupResultMap.put("sjob", items.get(position).getJobScore());
                        groupResultMap.put("avatar", currentAvatar);
                        groupResultMap.put("letter", letter);
                        groupResultMap.put("tottal", scores);
                        // A null socket id is taken as not connected: nothing is emitted, a
                        // connection toast shows, and the button stays visible for another try.
                        if (serverClient.id() != null) {
                            Gson converter = new Gson();
                            String jSon = converter.toJson(groupResultMap);
                            serverClient.emit("update_scores", jSon);
                            // Hiding the button and flagging the record right after the emit
                            // leaves this card with no way to send the same sheet or lower the
                            // count a second time.
                            sendAnswerButton.setVisibility(View.GONE);
                            items.get(position).setMarked(true);
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(activity, " تاكد من اتصالك بالانترنت ", Toast.LENGTH_SHORT).show();
                            remainingCount += 1;
                        }
                        // Checked after either branch. Example: built with remaining 3, the third
                        // sheet sent brings the count to 0 and closes the view.
                        if (remainingCount == 0) {
                            // Hides the solution panel and pager held in QuizFragment's static
                            // fields, empties both this adapter's list and QuizFragment's, and
                            // resets QuizFragment.submitted.
                            QuizFragment.solLayout.setVisibility(View.GONE);
                            QuizFragment.solPager.setVisibility(View.GONE);
                            items.clear();
                            QuizFragment.submitted = false;
                            QuizFragment.solItems.clear();
                        }
                    }else{
                        Toast.makeText(activity, "تأكد جيداً ... يجب تصحيح كل الاجوبة او قم باعادة التصحيح", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    Log.d("catchme",e.getMessage());
                    Toast.makeText(activity, "تأكد جيداً ... يجب تصحيح كل الاجوبة او قم باعادة التصحيح", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // walkthrough of the marking buttons, shown only once
        if (!Objects.requireNonNull(Prefs.getString("solution","")).contains("true")) {
            // The flag is written as "true" right after the queue is shown, so later bindings skip
            // the walkthrough; requireNonNull throws if there is no activity.
            MessageDialog.MessageDialogBuilder dialog = new MessageDialog.MessageDialogBuilder(Objects.requireNonNull(activity));
            dialog.setContentText("لمراجعة الحلول : \n يمكنك مقارنة اوراق المنافسين بتحريكها يميناً او يساراً");
            MessageDialog arrowMove = dialog.build();

            MessageDialog.MessageDialogBuilder dialogOnlyOneSheet = new MessageDialog.MessageDialogBuilder(activity);
            dialogOnlyOneSheet.setContentText("لايمكنك تصحيح اكثر من ورقة في نفس اللحظة");
            MessageDialog onlyOneSheet = dialogOnlyOneSheet.build();

            MessageDialog.MessageDialogBuilder dialogMarking = new MessageDialog.MessageDialogBuilder(activity);
            dialogMarking.setContentText("عند اجراء التصحيح \n يمكنك اعطاء درجات كل كلمة كالاتي:");
            MessageDialog marking = dialogMarking.build();

            MessageDialog.MessageDialogBuilder dialogZero = new MessageDialog.MessageDialogBuilder(activity);
            dialogZero.setContentText("صفر اذا كانت الاجابة خاطئة...");
            // The last three steps point at this card's boy-row buttons to show what 0, 5 and 10
            // mean.
            dialogZero.setTarget(btn0BoyButton);
            dialogZero.setFocusGravity(Gravity.BOTTOM);
            dialogZero.setBackgroundColor(Color.GREEN);
            MessageDialog zero = dialogZero.build();

            MessageDialog.MessageDialogBuilder dialogFive = new MessageDialog.MessageDialogBuilder(activity);
            dialogFive.setContentText("خمس درجات في حالة تكرار نفس الحل الصحيح في ورقتين...");
            dialogFive.setTarget(btn5BoyButton);
            dialogFive.setFocusGravity(Gravity.BOTTOM);
            dialogFive.setBackgroundColor(Color.GREEN);
            MessageDialog five = dialogFive.build();

            MessageDialog.MessageDialogBuilder dialogTen = new MessageDialog.MessageDialogBuilder(activity);
            dialogTen.setContentText("عشرة درجات اذا كان الحل الصحيح غير مكرر في اي ورقة اخرى...");
            dialogTen.setTarget(btn10BoyButton);
            dialogTen.setFocusGravity(Gravity.BOTTOM);
            dialogTen.setBackgroundColor(Color.GREEN);
            MessageDialog ten = dialogTen.build();


            // Added in this order: swipe hint, one-sheet-at-a-time note, marking intro, then the
            // 0, 5 and 10 steps.
            DialogQueue dialogQueue = new DialogQueue();

            dialogQueue.add(arrowMove);
            dialogQueue.add(onlyOneSheet);
            dialogQueue.add(marking);
            dialogQueue.add(zero);
            dialogQueue.add(five);
            dialogQueue.add(ten);
            dialogQueue.show();

            Prefs.putString("solution", "true");
        }
        // Each category has three buttons that store 10, 5 or 0 in the record at position and show
        // the choice by turning the picked button black and the other two gray; the color lives
        // only on this view, while the score lives in the record.
        btn10BoyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setBoyScore(10);
                btn10BoyButton.setTextColor(Color.BLACK);
                btn5BoyButton.setTextColor(Color.GRAY);
                btn0BoyButton.setTextColor(Color.GRAY);
            }
        });
        btn5BoyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setBoyScore(5);
                btn10BoyButton.setTextColor(Color.GRAY);
                btn5BoyButton.setTextColor(Color.BLACK);
                btn0BoyButton.setTextColor(Color.GRAY);
            }
        });
        btn0BoyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setBoyScore(0);
                btn10BoyButton.setTextColor(Color.GRAY);
                btn5BoyButton.setTextColor(Color.GRAY);
                btn0BoyButton.setTextColor(Color.BLACK);
            }
        });


        btn10GirlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setGirlScore(10);
                btn10GirlButton.setTextColor(Color.BLACK);
                btn5GirlButton.setTextColor(Color.GRAY);
                btn0GirlButton.setTextColor(Color.GRAY);
            }
        });
        btn5GirlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setGirlScore(5);
                btn10GirlButton.setTextColor(Color.GRAY);
                btn5GirlButton.setTextColor(Color.BLACK);
                btn0GirlButton.setTextColor(Color.GRAY);
            }
        });
        btn0GirlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setGirlScore(0);
                btn10GirlButton.setTextColor(Color.GRAY);
                btn5GirlButton.setTextColor(Color.GRAY);
                btn0GirlButton.setTextColor(Color.BLACK);
            }
        });


        // The animal trio is wired in 0, 5, 10 order but follows the same pattern as the others.
        onClickListener0 = new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setAnimalScore(0);
                btn0AnimalButton.setTextColor(Color.BLACK);
                btn5AnimalButton.setTextColor(Color.GRAY);
                btn10AnimalButton.setTextColor(Color.GRAY);
            }
        };
        btn0AnimalButton.setOnClickListener(onClickListener0);
        btn5AnimalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setAnimalScore(5);
                btn0AnimalButton.setTextColor(Color.GRAY);
                btn5AnimalButton.setTextColor(Color.BLACK);
                btn10AnimalButton.setTextColor(Color.GRAY);
            }
        });
        btn10AnimalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setAnimalScore(10);
                btn0AnimalButton.setTextColor(Color.GRAY);
                btn5AnimalButton.setTextColor(Color.GRAY);
                btn10AnimalButton.setTextColor(Color.BLACK);
            }
        });

        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setPlantScore(10);
                btn10PlantButton.setTextColor(Color.BLACK);
                btn5PlantButton.setTextColor(Color.GRAY);
                btn0PlantButton.setTextColor(Color.GRAY);
            }
        };
        btn10PlantButton.setOnClickListener(onClickListener);
        btn5PlantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setPlantScore(5);
                btn10PlantButton.setTextColor(Color.GRAY);
                btn5PlantButton.setTextColor(Color.BLACK);
                btn0PlantButton.setTextColor(Color.GRAY);
            }
        });
        btn0PlantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setPlantScore(0);
                btn10PlantButton.setTextColor(Color.GRAY);
                btn5PlantButton.setTextColor(Color.GRAY);
                btn0PlantButton.setTextColor(Color.BLACK);
            }
        });


        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setThingScore(10);
                btn10ThingButton.setTextColor(Color.BLACK);
                btn5ThingButton.setTextColor(Color.GRAY);
                btn0ThingButton.setTextColor(Color.GRAY);
            }
        };
        btn10ThingButton.setOnClickListener(onClickListener);
        btn5ThingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setThingScore(5);
                btn10ThingButton.setTextColor(Color.GRAY);
                btn5ThingButton.setTextColor(Color.BLACK);
                btn0ThingButton.setTextColor(Color.GRAY);
            }
        });
        btn0ThingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setThingScore(0);
                btn10ThingButton.setTextColor(Color.GRAY);
                btn5ThingButton.setTextColor(Color.GRAY);
                btn0ThingButton.setTextColor(Color.BLACK);
            }
        });


        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setCountryScore(10);
                btn10CountryButton.setTextColor(Color.BLACK);
                btn5CountryButton.setTextColor(Color.GRAY);
                btn0CountryButton.setTextColor(Color.GRAY);
            }
        };
        btn10CountryButton.setOnClickListener(onClickListener);
        btn5CountryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setCountryScore(5);
                btn10CountryButton.setTextColor(Color.GRAY);
                btn5CountryButton.setTextColor(Color.BLACK);
                btn0CountryButton.setTextColor(Color.GRAY);
            }
        });
        btn0CountryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setCountryScore(0);
                btn10CountryButton.setTextColor(Color.GRAY);
                btn5CountryButton.setTextColor(Color.GRAY);
                btn0CountryButton.setTextColor(Color.BLACK);
            }
        });


        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setJobScore(10);
                btn10JobButton.setTextColor(Color.BLACK);
                btn5JobButton.setTextColor(Color.GRAY);
                btn0JobButton.setTextColor(Color.GRAY);
            }
        };
        btn10JobButton.setOnClickListener(onClickListener);
        btn5JobButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setJobScore(5);
                btn10JobButton.setTextColor(Color.GRAY);
                btn5JobButton.setTextColor(Color.BLACK);
                btn0JobButton.setTextColor(Color.GRAY);
            }
        });
        btn0JobButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                items.get(position).setJobScore(0);
                btn10JobButton.setTextColor(Color.GRAY);
                btn5JobButton.setTextColor(Color.GRAY);
                btn0JobButton.setTextColor(Color.BLACK);
                // Besides storing 0, this button also asks the pager to refresh its pages.
                notifyDataSetChanged();
            }
        });


        boyTextView.setText(items.get(position).getBoy());
        girlTextView.setText(items.get(position).getGirl());
        animalTextView.setText(items.get(position).getAnimal());
        plantTextView.setText(items.get(position).getPlant());
        thingTextView.setText(items.get(position).getThing());
        countryTextView.setText(items.get(position).getCountry());
        jobTextView.setText(item.getJob());
        letterTextView.setText(String.format("حل : %s", item.getName()));
        // Page counter is 1-based: position 2 of 5 sheets shows "3/5".
        scoreView.setText(String.format("%d/%d", position + 1, items.size()));

        // Disabled so the answers show as read-only text while the sheet is marked.
        boyTextView.setEnabled(false);
        girlTextView.setEnabled(false);
        animalTextView.setEnabled(false);
        plantTextView.setEnabled(false);
        thingTextView.setEnabled(false);
        countryTextView.setEnabled(false);
        jobTextView.setEnabled(false);
    }
}
