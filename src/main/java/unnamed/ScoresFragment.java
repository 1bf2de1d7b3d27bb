/*
 * Shows a three-column, right-to-left grid of player scores that grows as "rscores" socket events
 * arrive, and lets the user share a screenshot of it. onCreateView builds the grid over the
 * players list and registers socketListener on QuizFragment.socket. Each event is handled on the
 * UI thread: its total is added to a known player or a new player is appended, and then the grid
 * gets a new adapter built from a copy of players. For the local player the same event also
 * updates the in-memory totalScore badge and the stored "myscore" and "winnings" values. The share
 * button saves the screenshot as a JPEG file and sends it through a FileProvider URI.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.socket.emitter.Emitter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import klma.online.ayman.R;
import klma.online.ayman.activites.MainIntro;
import klma.online.ayman.components.ScreenshotUtil;
import klma.online.ayman.utils.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoresFragment extends Fragment {
    /**
     * Binds one grid cell per map, reading only the "player", "score" and "avatar" keys, so any
     * extra keys such as "uuid" are ignored.
     */
    public class ScoresAdapter extends RecyclerView.Adapter<ScoresAdapter.ScoreViewHolder> {
        private ArrayList<HashMap<String,String>> items;
        private boolean isScrolling;

        public class ScoreViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatarView;
            public TextView nameText;
            public TextView scoreText;
            public ScoreViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.name);
                scoreText = itemView.findViewById(R.id.score);
                avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            }
        }

        /**
         * Only the list is kept, by reference, so later changes to it appear after
         * notifyDataSetChanged; the context and column count are not stored.
         */
        public ScoresAdapter(ArrayList<HashMap<String,String>> items, Context context, int columns) {
            this.items = items;
        }

        @Override
        public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.score_item, parent, false);
            return new ScoreViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(ScoreViewHolder holder, int position) {
            HashMap<String,String> item = items.get(position);
            holder.nameText.setText(item.get("player"));
            holder.scoreText.setText(item.get("score"));
            try {
                // Any exception thrown while loading the avatar URL leaves the cell with the
                // bundled default avatar instead.
                AppHelper.loadImage(getActivity(), holder.avatarView, item.get("avatar"));
            }catch (Exception ex){
                holder.avatarView.setImageResource(R.drawable.avatar);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // the listener of the adapter this one replaces goes
            recyclerView.clearOnScrollListeners();
            // Because the previous listeners are cleared first, the view holds only this listener
            // no matter how many adapters have been attached to it.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    isScrolling = false;
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            super.onAttachedToRecyclerView(recyclerView);
        }
    }

    /** Scores recycler view. */
    private RecyclerView recyclerView;
    /** Adapter for {@link #recyclerView}. */

    private ScoresAdapter adapter;
    /** List of scores in string format. */
    private ArrayList<HashMap<String,String>> players = new ArrayList<>();
    /**
     * Placeholder shown while there are no scores; the socket handler hides it and shows the grid
     * once an event has been merged.
     */
    private LinearLayout noScoresView;
    // Merges each score update received from the server into the table.
    private Emitter.Listener socketListener = new Emitter.Listener() {
        @Override
        public void call(Object... data) {
            try {
                // If the fragment is detached, getActivity() returns null, and the resulting
                // exception is caught by the outer catch, so the event is dropped.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The payload is read as a JSON object with "name", "uuid", "avatar" and
                        // "tottal" fields, where "tottal" holds a number as text.
                        JSONObject JSONData = (JSONObject) data[0];

                        // Any event whose JSON text contains "SERVER" anywhere is skipped
                        // entirely, with no table change and no toast.
                        if (!JSONData.toString().contains("SERVER")) {
                                try {
                                    // The uuid is first searched for in the text of the whole
                                    // list, and only on a hit does the loop below compare each
                                    // entry's "uuid" exactly.
                                    if (players.toString().contains(JSONData.getString("uuid"))) {
                                        for (int i =0;i<players.size();i++){
                                                    if (players.get(i).get("uuid").equals(JSONData.getString("uuid"))) {
                                                        // Adds the event's total to the stored score, for
                                                        // example a stored "40" and a tottal of "30" become
                                                        // "70".
                                                        int totalMy = Integer.valueOf( players.get(i).get("score"));
                                                        int L = Integer.valueOf(JSONData.getString("tottal"));
                                                         totalMy +=L;
                                                        players.get(i).put("score",String.valueOf(totalMy));
                                                }
                                        }
                                    }else {
                                        HashMap h =new HashMap<>();
                                        h.put("player",JSONData.getString("name"));
                                        h.put("uuid",JSONData.getString("uuid"));
                                        h.put("avatar",JSONData.getString("avatar"));
                                        // The total is parsed and printed again, so a value such
                                        // as "007" is stored as "7", and text that is not a number
                                        // throws before the player is added.
                                        h.put("score",String.valueOf(Integer.valueOf(JSONData.getString("tottal"))));
                                        players.add(h);
                                    }
                                    // Builds a copy of each player without the uuid for display;
                                    // players is non-empty in both branches, so this loop runs at
                                    // least once and the empty view is hidden.
                                    ArrayList<HashMap<String,String>> items = new ArrayList<>();
                                    for (int i =0;i<players.size();i++) {
                                        HashMap<String,String> player =new HashMap<>();
                                        player.put("player", (String) players.get(i).get("player"));
                                        player.put("score", (String) players.get(i).get("score"));
                                        player.put("avatar", (String) players.get(i).get("avatar"));
                                        items.add(player);
                                        noScoresView.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                    // Each event replaces the adapter with a new one over this
                                    // copy, so from then on the grid shows the copy rather than
                                    // players itself.
                                    adapter = new ScoresAdapter(items,getActivity(),3);
                                    recyclerView.setAdapter(adapter);
                                    recyclerView.setHasFixedSize(true);
                                    adapter.notifyDataSetChanged();

                                    // The rest applies only when the event's uuid equals the one
                                    // saved in Prefs, that is, when the event is for the local
                                    // player.
                                    if (JSONData.getString("uuid").equals(Prefs.getString("uuid",""))){
                                        totalScore +=Integer.valueOf(JSONData.getString("tottal"));
                                        // totalScore is the running sum of the local player's
                                        // totals since this fragment was created, shown as the
                                        // badge on bottom navigation item 1.
                                        MainIntro.bottomNavigation.setNotification(String.valueOf(totalScore),1);
                                        if (Prefs.contains("myscore")){
                                            // A stored score above one million is reset to "0",
                                            // but only when the participant count shows more than
                                            // one player.
                                            if (Double.valueOf(Prefs.getString("myscore",""))>1000000) {
                                                try {
                                                    // The participant count is parsed from
                                                    // QuizFragment's TextView text; a missing view or
                                                    // text that is not a number throws and is ignored
                                                    // here, leaving the stored score unchanged.
                                                    if (Integer.valueOf(QuizFragment.participantCount.getText().toString()) > 1) {
                                                        Prefs.putString("myscore", "0");
                                                    }
                                                } catch (Exception ignore) {
                                                }
                                            }
                                            // The saved score is increased only in games with more
                                            // than one participant, for example "120" plus a
                                            // tottal of "30" gives "150".
                                            int MyTotScore = Integer.valueOf(Prefs.getString("myscore",""));
                                            try {
                                                if (Integer.valueOf(QuizFragment.participantCount.getText().toString()) > 1) {
                                                    MyTotScore +=Integer.valueOf(JSONData.getString("tottal"));
                                                    Prefs.putString("myscore",String.valueOf(MyTotScore));
                                                }
                                            }catch (Exception ignore){
                                            }
                                        }else {
                                            try {
                                                // With no saved score yet, the first total becomes
                                                // the saved score, again only for games with more
                                                // than one participant.
                                                if (Integer.valueOf(QuizFragment.participantCount.getText().toString()) > 1)
                                                    Prefs.putString("myscore", String.valueOf(Integer.valueOf(JSONData.getString("tottal"))));
                                            } catch (Exception ignore) {
                                            }
                                        }
                                        // A total that parses to exactly 70 increases the
                                        // "winnings" counter by one, starting it at "1" if absent;
                                        // "070" also counts, because the value is parsed before
                                        // comparing.
                                        if (String.valueOf(Integer.valueOf(JSONData.getString("tottal"))).equals("70")){
                                            if (Prefs.contains("winnings")){
                                                Prefs.putString("winnings",String.valueOf(Integer.valueOf(Prefs.getString("winnings",""))+1));
                                            }else{
                                                Prefs.putString("winnings","1");
                                            }
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // On a missing JSON field the handler stops here, so no toast
                                    // is shown for that event.
                                    return;
                                }

                                try {
                                    // Shows a short toast with the player's name and the event's
                                    // total after every merged event.
                                    Toast.makeText(getActivity()
                                            , " مجموع درجات بعد التصحيح " + JSONData.getString("name")+" "+JSONData.getString("tottal")
                                            , Toast.LENGTH_SHORT).show();
                                } catch (Exception ignore) {
                                }

                        }
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * Not saved with the fragment's state, so it starts again from zero whenever a new fragment
     * instance is created.
     */
    private int totalScore;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {

        // Initialize the fragment and get the recycler view.
        View fragment = inflater.inflate(R.layout.scores, container, false);
        // Grid that shows one cell per player, three per row.
        recyclerView = fragment.findViewById(R.id.grid);

        // Create a right-to-left grid layout manager.
        GridLayoutManager layoutManager =
                new GridLayoutManager (getActivity(), 3) {
                    @Override
                    protected boolean isLayoutRTL() {
                        // Forcing isLayoutRTL to true makes the grid fill each row from the right,
                        // whatever the device's locale.
                        return true;
                    }
                };
        noScoresView= fragment.findViewById(R.id.no_scores);

        // Set the grid layout manager and spacing to the recycler view.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(getActivity(), 0, 16));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        // Lay out right-to-left.
        if (Build.VERSION.SDK_INT >= 17) {
            // Also sets the view's own direction where the platform supports it, from API 17.
            recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        // The first adapter wraps players directly, so its cells show the same maps that the
        // socket handler updates.
        adapter = new ScoresAdapter(players, getActivity(), 3);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        adapter.notifyDataSetChanged();


        if (Build.VERSION.SDK_INT>=21) {
            // The share button is shown only on API 21 and above, though its click listener below
            // is attached either way.
            fragment.findViewById(R.id.share).setVisibility(View.VISIBLE);
        } else{
            fragment.findViewById(R.id.share).setVisibility(View.GONE);
        }
        fragment.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Captures the fragment's current view, including the score grid, as a bitmap for
               // sharing.
               Bitmap bitmap = ScreenshotUtil.captureScreen(getView());
               shareBitmap(bitmap, "mantis_image.png");
           }
       });

        // The listener is registered for "rscores" each time the view is created.
        // It is taken off first, so that a view made again applies each event once.
        QuizFragment.socket.off("rscores", socketListener);
        QuizFragment.socket.on("rscores", socketListener);

        return fragment;
    }

    /**
     * The random suffix added by createTempFile keeps each name unique even when two files share
     * the same second's timestamp.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        // Files go in the app's own external Pictures directory, which the FileProvider path
        // configuration must cover for sharing to work.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        image.getAbsolutePath();
        return image;
    }

    /**
     * Writes the bitmap to a new JPEG file and opens a send intent for it; failures at any step
     * end the method without sharing.
     */
    public void shareBitmap(Bitmap bitmap,String fileName) {
        ContextWrapper cw = new ContextWrapper(getActivity());
        File directory = cw.getDir("profile", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdir();
        }
        FileOutputStream fOut = null;
        File file=null;
        try {
            file = createImageFile();  //generating unique file name
        } catch (IOException e) {
            e.printStackTrace();
        }
        // no file could be made (no storage): nothing is shared
        if (file == null) return;
        File mypath = new File(file.getPath());

        try {

            fOut = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
            Uri.fromFile(new File(mypath.getAbsolutePath()));

        } catch (FileNotFoundException e) {
            // If the file can't be opened or written, nothing is shared.
            return;
        } catch (IOException e) {
            return;
        } finally{
            try {
                // The stream is closed on every path, including when the write fails.
                if (fOut != null)
                    fOut.close();
            } catch (Exception ignore) {
            }
        }
        try {
            if (file != null) {
                Intent share = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The authority must match a provider declared by the app; getUriForFile throws
                // for an unknown authority or an uncovered path, and the catch below swallows
                // that.
                Uri path = FileProvider.getUriForFile(getActivity(), "klma.online.ayman.provider", file);
                share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "قدر التحدي؟ قم بتحميل لعبة انسان حيوان جماد اونلاين اللان : https://play.google.com/store/apps/details?id=com.example.wordgame");
                share.putExtra(Intent.EXTRA_STREAM, path);
                share.setType("image/*");
                // Lets the receiving app read the content URI, which it could not open without
                // this grant.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Starts the send intent without a chooser; if no app can handle it, the exception
                // is swallowed and nothing happens.
                startActivity(share);
            } }
            catch (Exception ignore){
            }
    }
}
