/*
 * Shows a list of chat rooms fetched from the server and lets the user enter one by spending
 * points kept in Prefs. onCreate sets up the font interceptor, the shimmer placeholder and the
 * RecyclerView, then loadRooms sends an asynchronous Retrofit request. Its callback either fills
 * the list through the inner RoomsAdapter or hides the list and shows the no_friends view. Each
 * row's button checks the stored block flag, then compares the stored score with
 * SplashScreenActivity.Settings2.random; with enough points it subtracts that amount, writes join
 * state into MainActivity's static fields and opens MainIntro, otherwise it shows the points
 * dialog.
 */
package klma.online.ayman.activites;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haipq.android.flagkit.FlagImageView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.List;

import klma.online.ayman.MainActivity;
import klma.online.ayman.R;
import klma.online.ayman.SplashScreenActivity;
import klma.online.ayman.components.ApiClient;
import klma.online.ayman.components.ApiService;
import klma.online.ayman.dummy.Stories;
import klma.online.ayman.models.friends;
import klma.online.ayman.models.rooms;
import klma.online.ayman.utils.AppHelper;

import unnamed.AnimationUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.github.inflationx.viewpump.ViewPump;
import unnamed.Prefs;
import unnamed.SpacingDecoration;
import unnamed.StoriesAdapter;

public class ActivityRooms extends MainActivity implements StoriesAdapter.OnStoryClickListener {
    /**
     * Public and static, so every onCreate overwrites the value seen through the class.
     */
    public static RecyclerView recyclerView;
    public static RoomsAdapter adapter;
    /**
     * Handed to RoomsAdapter as spanCount, where animateItem passes it to AnimationUtils as the
     * duration argument; onCreate sets it to 0 in power save mode.
     */
    public int columnCount = 3;
    /**
     * Body of the latest getRooms response; row click handlers read the room id from it by the
     * position captured at bind time.
     */
    public rooms roomsResponse;
    private ShimmerLayout shimmerLayout;

    /**
     * Builds and shows the dialog for a user short of points, with the required amount in the
     * title. The positive button opens the profile screen and the negative button clears
     * MainActivity.pendingTitle and opens TabsBasic; both dismiss the dialog after starting their
     * activity.
     */
    private void showNoPointsDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("لا توجد لديك نقاط كافية للدخول الى الشات العام.");
        builder.setTitle("رصيدك اقل من " + SplashScreenActivity.Settings2.random + " نقطة! ");
        builder.setPositiveButton(context.getString(R.string.reward), (dialog, which) -> {
            // If the profile activity cannot be started, the exception is swallowed and the dialog
            // still closes.
            try {
                Intent intent = new Intent(context, profile.class);
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
            }
            dialog.dismiss();
        });
        builder.setNegativeButton(context.getString(R.string.group), (dialog, which) -> {
            MainActivity.pendingTitle = "";
            Intent intent = new Intent(context, TabsBasic.class);
            context.startActivity(intent);
            dialog.dismiss();
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping with ViewPumpContextWrapper routes view inflation through ViewPump, which is
        // how the CalligraphyInterceptor registered in onCreate gets to apply its font.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onStoryClick(friends.StoriesBean storiesBean, ImageView channel_pic) {
        Intent intent = new Intent(this, Stories.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers a Calligraphy interceptor with changa.ttf as the default font and
        // R.attr.fontPath as the per-view font attribute. ViewPump.init must run before
        // setContentView so the layout inflated next picks it up.
        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("changa.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        ));
        ViewPump.init(builder.build());
        setContentView(R.layout.rooms_layout);


        // Shows the shimmer placeholder while the rooms load; any exception while finding or
        // starting it is caught and ignored.
        try {
            shimmerLayout = (ShimmerLayout) findViewById(R.id.shimmer_view_container);
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {

        }
        // Power save mode sets columnCount to 0 before the adapter is built; the version check is
        // needed because isPowerSaveMode exists only from Lollipop.
        PowerManager powerManager = (PowerManager) getSystemService(this.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (powerManager.isPowerSaveMode()) {
                columnCount = 0;
            }
        }


        // Stores AppHelper.randomDigits(8) in the shared MainActivity.roomName; entering a room
        // later overwrites it with that room's id.
        MainActivity.roomName = AppHelper.randomDigits(8);
        recyclerView = (RecyclerView) findViewById(R.id.leader_recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(this, LinearLayoutManager.VERTICAL, 5));
        recyclerView.setNestedScrollingEnabled(false);

        // The request starts only after the recycler is set up, because its callback writes to
        // recyclerView and shimmerLayout.
        loadRooms();

    }

    /**
     * Requests the room list for the uuid stored in Prefs, or an empty string if none is stored.
     * Retrofit delivers the callback on the main thread. Every outcome stops the shimmer: a 200
     * with rooms shows the list; a 200 with an empty list, any other status, or an exception while
     * handling the body shows no_friends; a transport failure shows no_friends plus a connection
     * toast.
     */
    public void loadRooms() {
        try {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            Call<rooms> call = apiService.getRooms(Prefs.get("uuid", ""));
            call.enqueue(new Callback<rooms>() {
                @Override
                public void onResponse(Call<rooms> call, Response<rooms> response) {
                    try {
                        // Retrofit gives a null body for non-2xx responses; it is read before the
                        // status check, and any exception from using it is handled by the catch
                        // below.
                        roomsResponse = response.body();
                        if (response.code() == 200) {
                            adapter = new RoomsAdapter(roomsResponse.getRooms(), ActivityRooms.this, columnCount);
                            // An empty room list is shown the same way as a failed request: the
                            // recycler is hidden and the no_friends view appears.
                            if (roomsResponse.getRooms().isEmpty()) {
                                shimmerLayout.stopShimmerAnimation();
                                shimmerLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                findViewById(R.id.no_friends).setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setAdapter(adapter);
                                recyclerView.setHasFixedSize(true);
                                adapter.notifyDataSetChanged();
                                shimmerLayout.stopShimmerAnimation();
                                shimmerLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            shimmerLayout.stopShimmerAnimation();
                            shimmerLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            findViewById(R.id.no_friends).setVisibility(View.VISIBLE);

                        }
                    } catch (Exception ex) {
                        // Any exception while handling the response falls back to the empty state
                        // rather than leaving the shimmer running.
                        shimmerLayout.stopShimmerAnimation();
                        shimmerLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.no_friends).setVisibility(View.VISIBLE);

                    }

                }

                @Override
                public void onFailure(Call<rooms> call, Throwable t) {

                    shimmerLayout.stopShimmerAnimation();
                    shimmerLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    findViewById(R.id.no_friends).setVisibility(View.VISIBLE);
                    // Only the transport failure path shows the connection toast; HTTP error
                    // statuses reach onResponse and show just the empty view.
                    Toast.makeText(ActivityRooms.this, " تحقق من الانترنت ", Toast.LENGTH_LONG).show();
                }

            });
        } catch (Exception x) {

        }

    }

    /**
     * Binds each room to a friend_item row, hiding the flag, time and position views, and attaches
     * the join-room click logic. Rows animate once, in increasing position order, as they first
     * appear.
     */
    public class RoomsAdapter extends RecyclerView.Adapter<RoomsAdapter.RoomViewHolder> {
        /**
         * Highest position already animated; starting at -1 lets position 0 animate first.
         */
        private int lastAnimatedPosition = -1;
        /**
         * True until the first scroll state change; while true the row's position is passed as the
         * animation direction, afterwards -1 is passed.
         */
        private boolean animateEnabled = true;
        private Context context;
        public List<rooms.RoomsBean> items;
        /**
         * Copied from ActivityRooms.columnCount; in this adapter it is used only as the duration
         * argument to AnimationUtils.animate.
         */
        private int spanCount = 0;

        public RoomsAdapter(List<rooms.RoomsBean> items, Context context, int spanCount) {
            this.context = context;
            this.spanCount = spanCount;
            this.items = items;

        }

        /**
         * Animates a row only when its position exceeds every position animated so far, so
         * scrolling back up replays nothing. Example: after rows 0 to 4 animate,
         * lastAnimatedPosition is 4; binding 3 again does nothing, and binding 5 animates it and
         * moves the mark to 5.
         */
        private void animateItem(View itemView, int position) {
            if (position > lastAnimatedPosition) {
                int direction = animateEnabled ? position : -1;
                int duration = spanCount;

                AnimationUtils.animate(itemView, direction, duration);
                lastAnimatedPosition = position;
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Any scroll state change, including the first drag, switches off the position-based
            // direction for all rows bound afterwards; nothing switches it back on.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    animateEnabled = false;
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            super.onAttachedToRecyclerView(recyclerView);
        }


        @Override
        public RoomsAdapter.RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_item, parent, false);
            return new RoomsAdapter.RoomViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RoomsAdapter.RoomViewHolder holder, int position) {
            rooms.RoomsBean item = items.get(position);

            // Marks the holder as not recyclable, so RecyclerView does not reuse this row's views
            // for other positions.
            holder.setIsRecyclable(false);
            holder.nameView.setText(item.getName());
            holder.flagView.setVisibility(View.GONE);

            holder.timeView.setVisibility(View.GONE);
            holder.sendButton.setText("دخول الشات");
            holder.positionView.setVisibility(View.GONE);
            try {
                // A failure while starting the image load falls back to the bundled avatar
                // drawable.
                AppHelper.loadImage(ActivityRooms.this, holder.photoView, item.getPhoto());
            } catch (Exception x) {
                holder.photoView.setImageResource(R.drawable.avatar);
            }
            holder.sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A stored block value of exactly "True" stops entry before any points are
                    // checked or spent.
                    String blocked = (String) Prefs.get("block", "");
                    if (blocked.equals("True")) {
                        Toast.makeText(context, " لقد تم حظرك من دخول الشات العام ", Toast.LENGTH_SHORT).show();
                    } else {


                        // An empty stored score counts as having no points and goes straight to
                        // the dialog.
                        if (((String) Prefs.get("myscore", "")).length() > 0) {
                            int st = Integer.valueOf(Prefs.get("myscore", ""));

                            // Entry costs Settings2.random points, taken from the locally stored
                            // score before the chat opens. Example: with myscore "50" and a cost
                            // of 20, 50 >= 20, so myscore becomes "30"; with myscore "10" the
                            // dialog shows and nothing changes.
                            if (st >= SplashScreenActivity.Settings2.random) {
                                int AfterPurchase = st - SplashScreenActivity.Settings2.random;
                                Prefs.put("myscore",
                                        String.valueOf(AfterPurchase));

                                Intent intent = new Intent(context, MainIntro.class);
                                // Shared state is written before startActivity so it is in place
                                // when MainIntro is created: exit reset to 0, join mode in both
                                // the extra and MainActivity.joinMode, and roomName set to this
                                // row's room id.
                                SplashScreenActivity.Settings2.exit = 0;
                                intent.putExtra("state", "join");
                                MainActivity.joinMode = "join";
                                // The id is read from roomsResponse at the position captured when
                                // this row was bound, not from item.
                                MainActivity.roomName = roomsResponse.getRooms().get(position).getRoom_id();
                                context.startActivity(intent);
                            } else {
                                //Please.Charge.Your.Account
                                showNoPointsDialog(ActivityRooms.this);
                            }
                        } else {
                            //Please.Charge.Your.Account
                            showNoPointsDialog(ActivityRooms.this);
                        }
                    }
                }
            });

            // Runs after every view and listener is set, so the row is complete before its
            // entrance animation.
            animateItem(holder.itemView, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the friend_item views; sendButton is private and is reached only from the
         * enclosing adapter's onBindViewHolder.
         */
        public class RoomViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, positionView;
            public FlagImageView flagView;
            public TextView timeView;
            public ImageView photoView;
            private AppCompatButton sendButton;

            public RoomViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.name);
                positionView = (TextView) itemView.findViewById(R.id.pos);
                flagView = (FlagImageView) itemView.findViewById(R.id.flagView);
                timeView = (TextView) itemView.findViewById(R.id.time);
                photoView = (ImageView) itemView.findViewById(R.id.photo);
                sendButton = itemView.findViewById(R.id.send);

            }
        }
    }


}
