/*
 * Shows the photos of the shared ActivityFriends.storiesBean one at a time, with
 * StoriesProgressView timing each one and calling back into this activity to change the image. The
 * counter field is the one index that onNext, onPrev, the delete button and the download button
 * all read, so they always act on the story currently on screen. For each story shown, a user
 * whose stored uuid differs from storiesBean.id reports a view, while the owner instead gets a
 * bottom sheet listing who saw it, with a delete button. onCreate sets up the font interceptor
 * before inflating, binds the views, shows story 0, and only then starts the progress view.
 * Touches on the skip and reverse areas pause the timer, and emoji taps send a reaction message to
 * the owner.
 */
package klma.online.ayman.dummy

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.ritik.emojireactionlibrary.EmojiReactionView
import com.garrenor.stories.StoriesProgressView
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import klma.online.ayman.R
import klma.online.ayman.activites.ActivityFriends
import klma.online.ayman.components.ApiClient
import klma.online.ayman.components.ApiService
import klma.online.ayman.models.ok
import klma.online.ayman.models.seen_model
import klma.online.ayman.utils.AppHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AnimationSequence
import com.bumptech.glide.request.target.BitmapImageViewTarget
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import unnamed.Prefs
import unnamed.SlideAnimation
import unnamed.SpacingDecoration
import unnamed.ViewersAdapter

/**
 * Full-screen story viewer for ActivityFriends.storiesBean. It is also the StoriesProgressView
 * listener: onNext() moves to the next story, onPrev() to the previous one and onComplete() closes the
 * screen.
 */
class Stories : Activity(), StoriesProgressView.StoriesListener {


    /**
     * Index into storiesBean.photo of the story on screen; it starts at 0 to match the first story
     * that onCreate loads.
     */
    private  var counter = 0
    private var  progressView:StoriesProgressView? = null
    private var storyImage:ImageView? = null
    private var reverseButton:View? = null
    private var skipButton:View? = null
    private var viewersRecycler:RecyclerView? = null
    private var countText:TextView? = null
    private var deleteButton:ImageView? = null
    private var bottomSheet:View? = null
    private var emojiReaction:EmojiReactionView? = null
    /** The download button of activity_stories. */
    private val downloadButton: View get() = findViewById(R.id.downloadButton)
    /**
     * Asks for confirmation, then sends deleteStory with the current user's uuid and the story id.
     * The success dialog comes from onResponse, which Retrofit calls whatever the HTTP status is,
     * while onFailure shows nothing.
     */
    private fun showDeleteDialog(uuid:String,storyId:String){
        val builder = SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
        builder.setTitleText("ازالة الحالة؟")
        builder.setContentText("هل انت متاكد؟؟")
        builder.setConfirmText("نعم...")
        builder.setCancelText("لا")

        builder.showCancelButton(true)
        builder.setCancelClickListener { it.dismissWithAnimation() }
        builder.setConfirmClickListener(object : SweetAlertDialog.OnSweetClickListener {
            override fun onClick(sDialog: SweetAlertDialog) {
                sDialog.dismissWithAnimation()

                val service= ApiClient.getClient().create(ApiService::class.java)
                val model=service.deleteStory(uuid,storyId)
                model.enqueue(object :Callback<ok>{
                    override fun onFailure(call: Call<ok>?, t: Throwable) {

                    }

                    override fun onResponse(call: Call<ok>?, response: Response<ok>?) {
                        val sDialog1 = SweetAlertDialog(this@Stories, SweetAlertDialog.SUCCESS_TYPE)

                        sDialog1.setTitleText("تم حذف الحالة بنجاح")
                        sDialog1.setConfirmText("حسناً")

                        sDialog1.show()
                    }

                })



            }
        })
        // Back presses and outside taps don't close the dialog, so it ends only through its
        // confirm or cancel button.
        builder.setCancelable(false)
        builder.show()
    }
/**
 * The sheet is hidden first so a previous story's viewers are not shown while the request for this
 * story is pending; it becomes visible again only when a response carries a body.
 */
private fun loadViewers(storyId:String){
    bottomSheet!!.visibility= View.GONE
    ApiClient.getClient().create(ApiService::class.java).getStorySeen(Prefs.get("uuid", ""),storyId).enqueue(object:Callback<seen_model>{
        override fun onFailure(call: Call<seen_model>?, t: Throwable) {

        }

        override fun onResponse(call: Call<seen_model>?, response: Response<seen_model>) {


            val model=response.body()
                ?: return // an error status has no body: the sheet stays hidden

            viewersRecycler!!.addItemDecoration(SpacingDecoration(this@Stories,LinearLayoutManager.VERTICAL,1))
            viewersRecycler!!.adapter=ViewersAdapter(this@Stories,model!!.seen_list)
            bottomSheet!!.visibility=View.VISIBLE
            // The sheet's count is the size of the seen list, for example "3" for three entries.
            countText!!.text=model.seen_list.size.toString()
        }
    })
}
    /**
     * Reports that the current user (uuid in Prefs) saw the given story of the owner
     * storiesBean.id; ViewCallback receives the result.
     */
    private fun sendView(storyId:String){
        val service=ApiClient.getClient().create(ApiService::class.java)
        val call=service.markAsSeen(Prefs.get("uuid", ""),ActivityFriends.storiesBean.id,storyId)

        call.enqueue(ViewCallback())
    }

    /**
     * Sends content as a message from the current user to the story owner through sendMsg; Stories
     * passes the emoji index as text, such as "2".
     */
    private fun sendReaction(content:String){
        val service=ApiClient.getClient().create(ApiService::class.java)
        val call=service.sendMsg(Prefs.get("uuid", ""),ActivityFriends.storiesBean.id,content)

        call.enqueue(ReactionCallback())
    }
    /**
     * counter is incremented before it is read, so from story 0 this shows photo[1]. The catch
     * does nothing, so an index outside photo silently ends the step after counter has already
     * changed.
     */
    override fun onNext() {

        try {

            counter += 1

            val img = ActivityFriends.storiesBean.photo[counter].url

            // A story with a non-empty url shows the download button with a LEFT SlideAnimation of
            // 500; an empty url hides the button, so it can't open a blank link.
            if (!img.isEmpty()){

                downloadButton.visibility=View.VISIBLE
                val fade=AnimationSequence()
                fade.add(SlideAnimation(downloadButton,SlideAnimation.Direction.LEFT,500))
                fade.start()
            }else{
                downloadButton.visibility=View.GONE
            }
            val photo=ActivityFriends.storiesBean.photo[counter].photo


            Glide.with(this@Stories).load(photo).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(storyImage)


            // A viewer other than the owner marks this story as seen; the owner instead reloads
            // the list of who saw it.
            if(Prefs.get("uuid", "")!=ActivityFriends.storiesBean.id) {
                sendView(ActivityFriends.storiesBean.photo[counter].sid.toString())
            }else{
                loadViewers(ActivityFriends.storiesBean.photo[counter].sid.toString())

            }
        }catch (e:Exception){

        }
    }

    /**
     * Same steps as onNext but with counter decremented first; it sends no view for a story
     * revisited backwards and only reloads the viewer list for the owner.
     */
    override fun onPrev() {
        try {

            counter -= 1

            val img = ActivityFriends.storiesBean.photo[counter].url

            if (!img.isEmpty()){

                downloadButton.visibility=View.VISIBLE
                val fade=AnimationSequence()
                fade.add(SlideAnimation(downloadButton,SlideAnimation.Direction.LEFT,500))
                fade.start()
            }else{
                downloadButton.visibility=View.GONE
            }

            val photo=ActivityFriends.storiesBean.photo[counter].photo
            Glide.with(this@Stories).load(photo).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(storyImage)

            if(Prefs.get("uuid", "")==ActivityFriends.storiesBean.id) {
                loadViewers(ActivityFriends.storiesBean.photo[counter].sid.toString())

            }
        }catch (e:Exception){

        }
    }

 /**
  * After the default back handling, API 21 and later also call finishAfterTransition so the
  * shared-element exit transition can run.
  */
 override    fun onBackPressed() {
        super.onBackPressed()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            finishAfterTransition()
    }


    /**
     * Called by the progress view once the last story's segment ends; it closes with the exit
     * transition where the platform supports it, otherwise with a plain finish.
     */
    override fun onComplete() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            finishAfterTransition()
        else
            finish()
    }

    /**
     * Wraps the base context with ViewPump so the interceptor registered in onCreate is applied to
     * every view this activity inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        // ViewPump is initialised before super.onCreate and setContentView, so activity_stories is
        // already inflated with changa.ttf as the default font; setFontAttrId lets individual
        // views choose another font through the fontPath attribute.
        val builder = ViewPump.builder()
        builder.addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder()
                .setDefaultFontPath("changa.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()))
        ViewPump.init(builder.build())

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stories)

        // The bottom sheet holds the viewer count and the delete button; it starts hidden and only
        // loadViewers makes it visible.
        bottomSheet=findViewById(R.id.sheet)
         countText=bottomSheet!!.findViewById(R.id.count)
        deleteButton=bottomSheet!!.findViewById(R.id.delete)
        bottomSheet!!.visibility=View.GONE
        deleteButton!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Deletes the story at the current counter, so the id follows whatever onNext or
                // onPrev last displayed.
                showDeleteDialog(Prefs.get("uuid", ""),ActivityFriends.storiesBean.photo[counter].sid.toString())
            }

        })

        viewersRecycler=findViewById(R.id.rec_trans)
        viewersRecycler!!.setHasFixedSize(true)
        viewersRecycler!!.layoutManager=LinearLayoutManager(this)

        storyImage=findViewById(R.id.image)
        reverseButton=findViewById(R.id.reverse) as View
        skipButton=findViewById(R.id.skip) as View
        emojiReaction=findViewById(R.id.emojis) as EmojiReactionView

        val profileImage=findViewById<ImageView>(R.id.avatar)


        val name=findViewById<TextView>(R.id.name)

        name.text=ActivityFriends.storiesBean.fname


        try{

            // A url extra starting with http is loaded as a remote avatar, upgraded by replacing
            // 100x100.jpg with 400x400.jpg (for example a_100x100.jpg becomes a_400x400.jpg), with
            // the original url as a thumbnail and the result drawn as a circle. Other values go to
            // AppHelper.loadImage, and a missing extra throws at !!, so the catch falls back to
            // logo2.
            if(intent.getStringExtra("url")!!.startsWith("http")) {

                val requestManager = Glide.with(this@Stories)

                val url=intent.getStringExtra("url")!!.replace("100x100.jpg","400x400.jpg")

                val requestBuilder = requestManager
                        .load(url)
                        .asBitmap()

                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)

                requestBuilder.thumbnail(Glide.with(this@Stories).load(intent.getStringExtra("url")).asBitmap())

                requestBuilder.into(object : BitmapImageViewTarget(profileImage) {
                    override fun setResource(resource: Bitmap) {

                        val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, resource)

                        circularBitmapDrawable.setCircular(true)

                        profileImage.setImageDrawable(circularBitmapDrawable)
                    }
                })
            }else{
                AppHelper.loadImage(this@Stories,profileImage,intent.getStringExtra("url"))
            }
        }catch (e:Exception){
            profileImage.setImageResource(R.drawable.logo2)
        }


        emojiReaction!!.setOnEmojiClickListener(object :com.ritik.emojireactionlibrary.ClickInterface{
            override fun onEmojiClicked(emojiIndex: Int, oldSelectedIndex: Int, emojiCount: Int) {

                // When oldSelectedIndex is -1, nothing is shown or sent. Otherwise indexes 0 to 5
                // pick a toast label, any other index keeps "**", and the index itself is sent as
                // the reaction text; for example, index 2 shows its label and sends "2".
                if(oldSelectedIndex!=-1){

                    var str="**"

                    when(emojiIndex){

                        0->{
                            str="عظيم!"

                        }
                        1->{
                            str="هاها"
                        }
                        2->{
                            str="احبه"


                        }
                        3->{
                            str=" مصدوم!"


                        }
                        4->{
                            str="حزين!"


                        }
                        5->{
                            str=" حماااس!!!"


                        }

                    }
                    Toast.makeText(this@Stories,str,Toast.LENGTH_SHORT).show()
                    sendReaction(emojiIndex.toString())

                }
                // Runs on every emoji click, whether or not a reaction was sent.
                onEmojiSelected(emojiIndex)
            }

            override fun onEmojiUnclicked(emojiIndex: Int, oldSelectedIndex: Int, emojiCount: Int) {
            }

        })

         progressView = findViewById(R.id.stories)

        // One progress segment per photo, each with a story duration of 6000.
        progressView!!.setStoriesCount(ActivityFriends.storiesBean.photo.size)

        progressView!!.setStoryDuration(6000)

        progressView!!.setStoriesListener(this)


        // Story 0 is loaded here because the progress view calls onNext only when it moves
        // forward; this is why counter starts at 0.
        Glide.with(this@Stories).load(ActivityFriends.storiesBean.photo[0].photo).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(storyImage)

        if(Prefs.get("uuid", "")!=ActivityFriends.storiesBean.id) {
            sendView(ActivityFriends.storiesBean.photo[0].sid.toString())
        }else{
            loadViewers(ActivityFriends.storiesBean.photo[0].sid.toString())
        }
        val url=ActivityFriends.storiesBean.photo[0].url

        if (!url.isEmpty()){

            downloadButton.visibility=View.VISIBLE
            val fade=AnimationSequence()
            fade.add(SlideAnimation(downloadButton,SlideAnimation.Direction.LEFT,500))
            fade.start()
        }else{
            downloadButton.visibility=View.GONE
        }


        skipButton!!.setOnClickListener {

            progressView!!.skip()
        }
        // The click listeners skip or reverse, while this touch listener pauses the timer as long
        // as a finger is down and, after a long press, consumes the release so that no click
        // fires.
        skipButton!!.setOnTouchListener(touchListener)

        reverseButton!!.setOnClickListener {

            progressView!!.reverse()
        }
        reverseButton!!.setOnTouchListener(touchListener)

        // Timing starts only after the listener, the first image and the buttons are in place, so
        // no callback reaches views that are not yet bound.
        progressView!!.startStories()


        // Opens the current story's url in whichever app handles ACTION_VIEW; the button is
        // visible only when that url is non-empty.
        downloadButton.setOnClickListener {
            val url_=ActivityFriends.storiesBean.photo[counter].url
            val uri=Uri.parse(url_)

            val intent1=Intent(Intent.ACTION_VIEW,uri)
            startActivity(intent1)
        }
    }

    /**
     * Time of the last ACTION_DOWN, which ACTION_UP compares against to tell a tap from a long
     * press.
     */
    var pressTime = 0L

    /**
     * Threshold in milliseconds, compared with differences of System.currentTimeMillis values.
     */
    var longPressDuration = 500L

    // Pauses the stories while a finger is down; a long press does not count as a click
    private val touchListener = object : View.OnTouchListener {
        // Returning false on ACTION_DOWN lets the view keep handling the gesture, so a quick tap
        // still becomes a click. On ACTION_UP, a hold from 1000 to 1700 gives 700 > 500 and
        // returns true, consuming the release so neither skip nor reverse runs, while a 300 ms tap
        // returns false and the click goes through.
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {

                MotionEvent.ACTION_DOWN->{
                    pressTime = System.currentTimeMillis()
                    progressView!!.pause()
                    return false
                }
                MotionEvent.ACTION_UP -> {
                    val now = System.currentTimeMillis()
                    progressView!!.resume()
                    return longPressDuration < now - pressTime
                }
            }
            return false
        }
    }

    fun onEmojiSelected(emojiIndex:Int){
    }
}
