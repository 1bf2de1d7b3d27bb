/*
 * Searches players by name and lets the user invite them to a game, paying for each invite from a
 * locally stored score. A search-button press with more than two characters first calls
 * loadUserData, which logs in with the stored profile and copies the server's settings (among them
 * the invite cost) into SplashScreenActivity.Settings2. Only after that login answers 200 does
 * loadFriends run the search and fill the list through SearchAdapter. Each row's invite button
 * takes the cost from the "myscore" preference before sendInvite posts the invite, and a network
 * failure in sendInvite adds the cost back.
 */
package klma.online.ayman.activites;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.haipq.android.flagkit.FlagImageView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.HashMap;
import java.util.List;

import klma.online.ayman.MainActivity;
import klma.online.ayman.R;
import klma.online.ayman.SplashScreenActivity;
import klma.online.ayman.components.ApiClient;
import klma.online.ayman.components.ApiService;
import klma.online.ayman.models.ok;
import klma.online.ayman.models.search;
import klma.online.ayman.models.user;
import klma.online.ayman.utils.AppHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AnimationUtils;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import unnamed.Prefs;
import unnamed.SpacingDecoration;
import unnamed.StartFragment;
import io.github.inflationx.viewpump.ViewPump;

public class ActivitySearch extends MainActivity {
	EditText searchText;
	FloatingActionButton searchButton;
	/**
	 * Last search reply; the adapter's click handler reads invite targets from it by row position.
	 */
	public search searchResult;
	/**
	 * Static, so it holds the list view of the most recently created instance of this screen.
	 */
	public static RecyclerView leaderRecycler;
    /**
     * Passed to SearchAdapter as the value given to AnimationUtils.animate; onCreate sets it to 0
     * when the device is in power-save mode.
     */
    public int spanCount = 3;
	public static SearchAdapter searchAdapter;
	/**
	 * Eight random digits made once in onCreate and sent with every invite from this screen.
	 */
	private String randomKey;
	private ShimmerLayout shimmerLayout;
	/**
	 * Posts one invite from player_id to friend_id; the caller has already taken the invite cost
	 * off "myscore".
	 */
	private void sendInvite(String player_id , String friend_id, String uniqe , String action){
		try{
		ApiService sendInvite = ApiClient.getClient().create(ApiService.class);
		sendInvite.invite(player_id, friend_id,uniqe,action).enqueue(new Callback<ok>() {

			// Any HTTP reply, whatever its code, shows the success dialog and keeps the deducted
			// points.
			@Override
			public void onResponse(Call<ok> call,
					Response<ok> response) {

						final SweetAlertDialog pDialog = new SweetAlertDialog(ActivitySearch.this, SweetAlertDialog.SUCCESS_TYPE);
						pDialog.setTitleText("تم ارسال الدعوة بنجاح");
						pDialog.setConfirmText("حسناً");
						pDialog.show();
					
			}

			@Override
			public void onFailure(Call<ok> call,
					Throwable response) {
				// the invite did not go out: its points are given back
				Prefs.put("myscore", String.valueOf(Integer.valueOf(Prefs.get("myscore", "")) + SplashScreenActivity.Settings2.invite));
				// Refund example: with "myscore" at "40" after a deduction and an invite cost of
				// 10, it goes back to "50".
				Toast.makeText(ActivitySearch.this, " تاكد من اتصالك بالانترنت ", Toast.LENGTH_LONG).show();
			}
		});
		} catch (Exception e) {
        }

	}
	/**
	 * Logs in with the stored profile so the server's current settings are loaded; the search
	 * itself only starts from the success branch.
	 */
	private void loadUserData() {
		ApiService clinetApi = ApiClient.getClient().create(ApiService.class);
		
		try {

			
            HashMap<String, String> map = new HashMap<>();
            // The version code travels as the "x-appversion" header; if the package lookup fails,
            // the map stays empty and the login goes out without it.
            try {
                String appVersion = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
                map.put("x-appversion", appVersion);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
			// Each field comes from preferences, with an empty string when unset; the country code
			// is worked out from this context.
			clinetApi.login(
					map,
					Prefs.get("name", ""),
                    Prefs.get("myscore", ""),
                    Prefs.get("rounds" , ""),
                    Prefs.get("winnings" , ""),
					Prefs.get("uuid", ""),
					Prefs.get("avatar", ""),
					Prefs.get("player_id",""),
					StartFragment.lookupCountryCode(this),
					Prefs.get("gmail",""),
					Prefs.get("token",""))
					.enqueue(new Callback<user>() {

				// A network failure, and also a non-200 reply routed here with a null Throwable,
				// opens a retry dialog.
				@Override
				public void onFailure(Call<user> call,
						Throwable response) {
					// If building or showing the dialog throws, for example once the screen is
					// gone, the catch below restarts the app.
					try {
						AlertDialog.Builder builder= new AlertDialog.Builder(ActivitySearch.this);
					    	builder.setMessage("فشل الاتصال بالنظام ، اعادة المحاولة؟");
					    	builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() 
								    {
								        public void onClick(DialogInterface dialog, int which)
								        {
								        }
								    });
					    	builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() 
								    {
					    		 		public void onClick(DialogInterface dialog, int which)
								        {
					    		 			dialog.dismiss();
					    		 				finish();
									     
								        }
								    });
					    	builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
								    @Override
									    public void onDismiss(DialogInterface dialog) {
									    	// "yes" dismisses and so retries once; "no" has closed the screen
									    	if (isFinishing()) return;
									    	loadUserData();
								    }
								});
					    	builder.create().show();
							}
					
					catch (Exception e) {
						// Restart the app from its launcher activity
						Intent mStartActivity = Intent.makeRestartActivityTask(getPackageManager()
				                  .getLaunchIntentForPackage(getPackageName()).getComponent());
				             
				                   // makeRestartActivityTask clears the existing task, and exit(0)
				                   // ends the process, so the app starts again from a fresh
				                   // process.
				                   startActivity(mStartActivity);
				                   Runtime.getRuntime().exit(0);
						}
				}

				@Override
				public void onResponse(Call<user> call,
						Response<user> response) {
					 try {
                         // A null body on 200 throws at the first getter and lands in the catch,
                         // which restarts the app.
                         if (response.code() == 200) {

                             user bj = response.body();
                             // These static settings are read elsewhere; the invite cost set here
                             // is what the invite button charges and what a failed invite refunds.
                             SplashScreenActivity.Settings2.strings = bj.getStrings();
                             SplashScreenActivity.Settings2.messages = bj.getMessages();
                             SplashScreenActivity.Settings2.invite = bj.getInvite();
                             SplashScreenActivity.Settings2.round = bj.getRound();
                             SplashScreenActivity.Settings2.reward = bj.getReward();
                             SplashScreenActivity.Settings2.random = bj.getRandom();
                             Prefs.put("block", bj.getBlocked());
                             // The search runs only after login succeeds, so its rows are charged
                             // at the freshly loaded invite cost.
                             loadFriends();
                         } else {
                              // A non-200 reply is answered as a failure: the retry dialog asks first.
                              onFailure(call, null);
                         }
                     }catch (Exception e ) {
                         Intent mStartActivity = Intent.makeRestartActivityTask(getPackageManager()
                                 .getLaunchIntentForPackage(getPackageName()).getComponent());

                         startActivity(mStartActivity);
                         Runtime.getRuntime().exit(0);
                     }
				}
			});
	} catch (Exception e) {
    }

    }
	/**
	 * Shown when "myscore" is empty or below the invite cost; the title shows that cost.
	 */
	private void showNotEnoughPoints() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("لا توجد لديك نقاط كافية لارسال دعوات منافسة.");
		builder.setTitle("رصيدك اقل من " + String.valueOf(SplashScreenActivity.Settings2.invite)
				+ " نقطة! ");
		builder.setPositiveButton(getResources().getString(R.string.reward),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {

                            // The positive button opens the profile screen and keeps this screen
                            // open.
                            final Intent intent = new Intent(ActivitySearch.this, profile.class);
							startActivity(intent);
						} catch (ActivityNotFoundException anfe) {
						}
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.group),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button clears the pending title, opens TabsBasic and closes
                        // this screen.
                        MainActivity.pendingTitle = "";
                        Intent modesWindow = new Intent(ActivitySearch.this, TabsBasic.class);
                        startActivity(modesWindow);
                        dialog.dismiss();
                        finish();
                    }
                });
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
		builder.create().show();
	}
	/**
	 * Runs the name search and shows one of three states: shimmer while loading, the list, or the
	 * no_friends view for an empty result.
	 */
	public void loadFriends(){
        try {
            findViewById(R.id.no_friends).setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmerAnimation();
            ApiService loadFriends = ApiClient.getClient().create(ApiService.class);
            // The search sends the typed text and the stored "uuid".
            loadFriends
                    .search(searchText.getText().toString(),Prefs.get("uuid", ""))
                    .enqueue(new Callback<search>() {

                        @Override
                        public void onFailure(Call<search> call,
                                      Throwable response) {
                            Toast.makeText(ActivitySearch.this, " تاكد من اتصالك بالانترنت ", Toast.LENGTH_LONG).show();
                            shimmerLayout.stopShimmerAnimation();
                            shimmerLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(Call<search> call,
                                      Response<search> response) {
                            try {
                                // Stored before the status check; a 200 with a null body is
                                // handled as a failure, which hides the shimmer and shows the
                                // toast.
                                searchResult = response.body();
                                if (response.code() == 200) {
                                    if (searchResult == null) {
                                        onFailure(call, null);
                                        return;
                                    }
                                    // The adapter is built from the result list directly, so later
                                    // changes to that list show up in the rows.
                                    searchAdapter = new SearchAdapter(searchResult.getSearch(), ActivitySearch.this, spanCount);

                                    // An empty list hides both the shimmer and the list and shows
                                    // no_friends; that view is hidden again when the next search
                                    // starts.
                                    if (searchResult.getSearch().isEmpty()) {
                                        shimmerLayout.stopShimmerAnimation();
                                        shimmerLayout.setVisibility(View.GONE);
                                        leaderRecycler.setVisibility(View.GONE);
                                        findViewById(R.id.no_friends).setVisibility(View.VISIBLE);

                                    } else {
                                        // A new adapter is set on every search, so the per-adapter
                                        // invited set and animation position start fresh.
                                        leaderRecycler.setAdapter(searchAdapter);
                                        leaderRecycler.setHasFixedSize(true);
                                        searchAdapter.notifyDataSetChanged();
                                        shimmerLayout.stopShimmerAnimation();
                                        shimmerLayout.setVisibility(View.GONE);
                                        leaderRecycler.setVisibility(View.VISIBLE);
                                    }
                                }
                                else {
                                    // A non-200 reply is told as a failure; the search button asks again.
                                    onFailure(call, null);
                                }
                            }catch (Exception w){}

                        }
                    });
        } catch (Exception e) {
        }
		
	}
	/**
	 * Wraps the base context so the ViewPump font interceptor set up in onCreate can apply to
	 * inflated views.
	 */
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The font setup runs before setContentView, so the search layout is inflated with
		// changa.ttf as its default font.
		ViewPump.Builder builder = ViewPump.builder();
		builder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
				.setDefaultFontPath("changa.ttf")
				.setFontAttrId(R.attr.fontPath).build()));
		ViewPump.init(builder.build());
		setContentView(R.layout.search_players);

		shimmerLayout = (ShimmerLayout) findViewById(R.id.shimmer_view_container);
		searchText = (EditText) findViewById(R.id.search_text);
		searchButton = (FloatingActionButton) findViewById(R.id.search_btn);
        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // isPowerSaveMode exists only from API 21; on older devices spanCount stays 3.
        if (Build.VERSION.SDK_INT >= 21 && pm.isPowerSaveMode()) {
            spanCount = 0;

        }
		randomKey = AppHelper.randomDigits(8);
		leaderRecycler = (RecyclerView) findViewById(R.id.leader_recycler);
		leaderRecycler.setHasFixedSize(true);
		LinearLayoutManager columns2 = new LinearLayoutManager(ActivitySearch.this);
		leaderRecycler.setLayoutManager(columns2);
        // Vertical list with a spacing decoration of 5 between items; nested scrolling is turned
        // off for it.
        leaderRecycler.addItemDecoration(new SpacingDecoration(ActivitySearch.this, LinearLayoutManager.VERTICAL, 5));

        leaderRecycler.setNestedScrollingEnabled(false);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Three or more characters start the shimmer and the login-then-search chain;
				// shorter text only sets an error on the field.
				if (searchText.getText().length() > 2) {
					try {
						shimmerLayout.startShimmerAnimation();
						shimmerLayout.setVisibility(View.VISIBLE);
					} catch (Exception e) {
					}
					loadUserData();

				} else {searchText.setError("الاسم اقصر من المطلوب");}
			}
		});

	}

	
	/**
	 * Binds search results to friend_item rows and handles the invite button of each row.
	 */
	public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
	    public List<search.SearchBean> items;
	    
	  /**
	   * The context argument is not used; spanCount2 becomes the columns value passed to the
	   * animation.
	   */
	  public SearchAdapter(List<search.SearchBean> searchResult2, Context context, int spanCount2) {
		columns = spanCount2;
        items = searchResult2;
	}
		
		private int columns =  0;
	    /**
	     * Highest position animated so far; -1 lets position 0 animate on the first bind.
	     */
	    private int lastAnimatedPosition = -1;
	    /**
	     * Turned off by the first scroll event, so rows bound after scrolling begins get -1
	     * instead of their position.
	     */
	    private boolean animateItems = true;
	    // uids invited from this list: a recycled row shows its own player's state
	    private final java.util.Set<String> invited = new java.util.HashSet<>();
		
	    public class ViewHolder extends RecyclerView.ViewHolder {
	        public TextView nameText;
		    public TextView positionText;
		    public FlagImageView flagView;
		    public TextView timeText;
		    public ImageView photoView;
		    private AppCompatButton sendButton;
	        

	    public ViewHolder(View itemView) {
	        super(itemView);
	        nameText = (TextView) itemView.findViewById(R.id.name);
	        positionText = (TextView) itemView.findViewById(R.id.pos);
            flagView = (FlagImageView) itemView.findViewById(R.id.flagView);
	        timeText = (TextView) itemView.findViewById(R.id.time);
	        photoView = (ImageView) itemView.findViewById(R.id.photo);
	        sendButton = (AppCompatButton) itemView.findViewById(R.id.send);


	    }
	}

	    /**
	     * Adds a scroll listener whose only effect is to turn off position-based animation.
	     */
	    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
	            @Override
	            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
	                animateItems = false;
	                super.onScrollStateChanged(recyclerView, newState);
	            }
	        });
	        super.onAttachedToRecyclerView(recyclerView);
	    }

	    @Override
	    public int getItemCount() {
	        return items.size();
	    }

	    @Override
	    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	        View view = LayoutInflater.from(parent.getContext())
	                .inflate(R.layout.friend_item, parent, false);
	        ViewHolder viewHolder = new ViewHolder(view);
	        return viewHolder;
	    }

	    @Override
	    public void onBindViewHolder(final ViewHolder holder, final int position) {
	        // Rows are read from this adapter's own list, so position must be within items.
	        final search.SearchBean item = items.get(position);
	        // In the last-seen text below, plural units are replaced before singular ones, because
	        // replacing "hour" first would leave "hours" as the Arabic word followed by "s"; "3
	        // hours ago" becomes "3" plus the Arabic for hours, with "ago" removed.
	        holder.nameText.setText(item.getName());
	        // Relative "last seen" time with its English units translated to Arabic
	        holder.timeText.setText("اخر ظهور قبل : " +item.getDate().replace("hours", "ساعات").replace("hour", "ساعة").replace("minutes", "دقائق").replace("minute", "دقيقة").replace("ago", "").replace("weeks", "اسابيع").replace("week", "اسبوع").replace("months", "شهور").replace("month", "شهر").replace("days", "ايام").replace("day", "يوم"));
	        // A player who is playing now has the last-seen text replaced by a "playing now"
	        // label.
	        if(item.isIs_play()) {
                holder.timeText.setText("يلعب الان");
            }
		    try {
		    	// Rank is shown 1-based: position 0 displays "1".
		    	holder.positionText.setText(String.valueOf(position +1));
		    } catch (Exception e) {
		    	holder.positionText.setText("");
		    }
	        try {
	            // If image loading throws, the bundled avatar drawable is shown.
	            AppHelper.loadImage(ActivitySearch.this, holder.photoView, item.getAvatar());
	        } catch (Exception e) {
	            holder.photoView.setImageResource(R.drawable.avatar);
	        }
	        try {
	            // A country code the flag view cannot take hides the flag instead.
	            holder.flagView.setCountryCode(item.getCountry());
	        } catch (Exception e) {
                holder.flagView.setVisibility(View.GONE);
	        }
	        // Text and enabled state are set on every bind so a recycled holder does not keep
	        // another player's sent state.
	        holder.sendButton.setText(invited.contains(item.getUid()) ? "تم الارسال" : "دعوة للعب");
	        holder.sendButton.setEnabled(!invited.contains(item.getUid()));
	        holder.sendButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
					// An empty score means no points, so the dialog is shown instead of sending.
					if (((String)Prefs.get("myscore" , "")).length()>0 ) {

						// Example: score "15" and cost 10 sends the invite and stores "5"; score
						// "8" shows the not-enough-points dialog.
						if (Integer.valueOf(Prefs.get("myscore" , ""))>=SplashScreenActivity.Settings2.invite){
										// The target uid is read from searchResult at this
										// position; the same randomKey goes out with every invite
										// from this screen.
										sendInvite(Prefs.get("uuid", ""), searchResult.getSearch().get(position).getUid(), randomKey, "join");
										holder.sendButton.setText("تم الارسال");
										invited.add(item.getUid());
										holder.sendButton.setEnabled(false);
										// The charge is taken right away, before the reply; only a
										// network failure in sendInvite gives it back.
										Prefs.put("myscore",String.valueOf(Integer.valueOf(Prefs.get("myscore", "")) - SplashScreenActivity.Settings2.invite));

						 } else
						{
							 showNotEnoughPoints();

						}

					} else {
						showNotEnoughPoints();
					}
                }
            });
	        // Runs on every bind, but animateItem only acts for positions beyond
	        // lastAnimatedPosition.
	        animateItem(holder.itemView, position);
	    }

	    private void animateItem(View view, int position) {
	        // Scrolling back up over rows already shown does not animate them again.
	        if (position > lastAnimatedPosition) {
	            AnimationUtils.animate(view, animateItems ? position : -1, columns);
	            lastAnimatedPosition = position;
	        }
	    }

	}

}
