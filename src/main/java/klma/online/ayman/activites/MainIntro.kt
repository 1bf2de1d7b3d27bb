/*
 * Hosts a three-page quiz screen: a bottom navigation bar whose tabs switch a swipe-disabled pager
 * of intro, scores and quiz fragments. The pager, navigation bar and root view live in static
 * companion fields, so the nested listener classes can reach them without an activity instance.
 * Startup order matters: the font interceptor is installed before the layout is inflated, and the
 * room connection is opened before the pages are created. Back presses on the quiz page either
 * confirm an exit that notifies the server and closes the activity, or explain that more rounds
 * are needed.
 */
package klma.online.ayman.activites

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import klma.online.ayman.MainActivity
import klma.online.ayman.R
import klma.online.ayman.SplashScreenActivity
import klma.online.ayman.components.CustomViewPager
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import unnamed.IntroFragment
import unnamed.Prefs
import unnamed.QuizFragment
import unnamed.ScoresFragment

class MainIntro : MainActivity() {

    /**
     * Holds the pager pages in order. FragmentAdapter reads and fills this list, so a page's index
     * here is its pager position.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * Adds pages in order, so IntroFragment is page 0, ScoresFragment is 1 and QuizFragment is 2.
     * The tab and back handling rely on this.
     */
    private fun setupViewPager(viewPager: ViewPager?) {
        val adapter = FragmentAdapter(supportFragmentManager)
        adapter.addFragment(IntroFragment(), "ONE")
        adapter.addFragment(ScoresFragment(), "TWO")
        adapter.addFragment(QuizFragment(), "THREE")
        viewPager!!.adapter = adapter
        viewPager.addOnPageChangeListener(PageChangeListener())
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = ViewPump.builder()
        builder.addInterceptor(
            CalligraphyInterceptor(
                CalligraphyConfig.Builder()
                    .setDefaultFontPath("Lalezar.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            )
        )
        // ViewPump must be initialized before setContentView so the Calligraphy interceptor
        // applies the default font to the views inflated from main_intro.
        ViewPump.init(builder.build())
        Prefs(this)
        setContentView(R.layout.main_intro)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        rootView = findViewById<View>(android.R.id.content).rootView
        bottomNavigation = findViewById(R.id.bottom_navigation)

        // Create items
        val item1 = AHBottomNavigationItem("اللعبة", R.drawable.logo_2, R.color.white_color)
        val item2 = AHBottomNavigationItem("الدرجات", R.drawable.scoresx, R.color.white_color)
        val item3 = AHBottomNavigationItem("الدردشة", R.drawable.chatx, R.color.white_color)

        // Add items
        bottomNavigation!!.setAccentColor(Color.parseColor("#7BEC8E"))
        // Tabs take positions in the order they are added: item3 is 0, item2 is 1 and item1 is 2.
        // Tab 2 therefore lines up with pager page 2, the quiz.
        bottomNavigation!!.addItem(item3)
        bottomNavigation!!.addItem(item2)
        bottomNavigation!!.addItem(item1)

        // The tab listener is registered only further down, so selecting tab 2 here changes the
        // highlight without moving the pager.
        bottomNavigation!!.setCurrentItem(2);
        // Set background color

        bottomNavigation!!.setItemDisableColor(Color.parseColor("#ffffff"))
        bottomNavigation!!.setDefaultBackgroundColor(Color.parseColor("#08415C"))

        bottomNavigation!!.setNotification("ش", 2)
        bottomNavigation!!.setOnTabSelectedListener(TabSelectedListener.instance)


        viewPager = findViewById(R.id.fragment_container)
        // With three pages and a limit of 2, resting on page 2 keeps pages 0 and 1 alive too, so
        // no fragment is destroyed when tabs switch.
        viewPager!!.setOffscreenPageLimit(2)

        // A new connection for this room, made before the pages that listen on it.
        QuizFragment.openRoom()
        setupViewPager(viewPager)
        // Swiping is off, so only setCurrentItem calls from the tab listener and handleBack change
        // pages.
        viewPager!!.setPagingEnabled(false)
        viewPager!!.setCurrentItem(2);
    }

    /**
     * On pages 0 or 1, back returns to the quiz page and its tab instead of leaving.
     */
    fun handleBack() {
        if (viewPager!!.getCurrentItem() == 2) {

            // leaving is only allowed after the required rounds, unless the player is alone
            if (QuizFragment.stopCount >= SplashScreenActivity.Settings2.exit || QuizFragment.participantCount.getText().toString().toInt() <= 1) {

                val builder = AlertDialog.Builder(this)
                builder.setMessage(resources.getString(R.string.exit2))
                builder.setPositiveButton(resources.getString(R.string.yes), object : DialogInterface.OnClickListener {
                        override fun onClick(dialogInterface: DialogInterface, i: Int) {

                            // pendingTitle and stopCount are static, so they are reset here before
                            // the next session reuses them.
                            MainActivity.pendingTitle=""
                            QuizFragment.stopCount=0
                            ExitTask().execute()
                        }
                    })
                builder.setNegativeButton(
                    resources.getString(R.string.no),
                    DismissDialogListener.instance
                )
                val dialog = builder.create()
                dialog.show()
            }
            else {
                val sweetAlertDialog = SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                sweetAlertDialog.setTitleText("للخروج يجب عليك اكمال " + SplashScreenActivity.Settings2.exit.toString() + " جولة اولا \u064b")
                sweetAlertDialog.setConfirmText("حسناً")
                sweetAlertDialog.showCancelButton(true)
                sweetAlertDialog.setConfirmClickListener(CloseDialogListener.instance)
                sweetAlertDialog.show()
            }
        } else {
            viewPager!!.setCurrentItem(2);
            bottomNavigation!!.setCurrentItem(2);
        }
    }

    /**
     * A nested (not inner) class, so it moves the pager through the companion field, which
     * onCreate must have set first. Returning true accepts the selection.
     */
    private class TabSelectedListener : AHBottomNavigation.OnTabSelectedListener {
        override fun onTabSelected(position: Int, wasSelected:Boolean): Boolean {

            if (position == 0) viewPager!!.setCurrentItem(0)
            if (position == 1) viewPager!!.setCurrentItem(1)
            if (position == 2) viewPager!!.setCurrentItem(2)

            return true
        }

        companion object {
            val instance = TabSelectedListener()
        }
    }

    /**
     * Stores pages in the activity's fragments list rather than its own, while titles stay local
     * and are never read because getPageTitle returns null.
     */
    inner class FragmentAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {

        private val titles = ArrayList<String>()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed whenever the data set is
         * reported changed.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }

    /**
     * Leaves the room off the main thread, then finishes the activity back on the main thread once
     * the socket teardown returns.
     */
    inner class ExitTask : AsyncTask<Void, Int, String>() {

        override fun doInBackground(vararg params: Void): String {
            // The leave event is emitted before off() and disconnect(), while the connection is
            // still open.
            QuizFragment.socket.emit("iwanttoleft","")

            QuizFragment.socket.off()
            QuizFragment.socket.disconnect()
            QuizFragment.answerTimer.cancel()
            return "You are at PostExecute"
        }

        override fun onPostExecute(result: String) {
            super.onPostExecute(result)
            this@MainIntro.finish() //stop activity
        }

        /**
         * Runs on the main thread before doInBackground, so the farewell toast appears before the
         * teardown starts.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            Toast.makeText(this@MainIntro, " مع السلامة .... ", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A single shared instance serves as the negative button of the exit confirmation.
     */
    private class DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }

        companion object {
            val instance = DismissDialogListener()
        }
    }


    /**
     * A single shared instance closes the rounds-required warning when its confirm button is
     * tapped.
     */
    private class CloseDialogListener : SweetAlertDialog.OnSweetClickListener {
        override fun onClick(dialog: SweetAlertDialog) {
            dialog.dismissWithAnimation()
            dialog.dismissWithAnimation()
        }

        companion object {
            val instance = CloseDialogListener()
        }

    }

    /**
     * All three callbacks are no-ops. Page changes are driven entirely by the tab listener and
     * handleBack.
     */
    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {}

        override fun onPageScrollStateChanged(i: Int) {}
    }


    companion object {

        /**
         * These static fields are set in onCreate and are read by the nested listeners and by
         * handleBack. They hold views of the most recently created MainIntro.
         */
        @JvmField
        var rootView: View? = null
        @JvmField
        var viewPager: CustomViewPager? = null
        @JvmField
        var bottomNavigation: AHBottomNavigation? = null
    }
}
