/*
 * Hosts a home screen with a single start page in a pager that cannot be swiped, and may hand a
 * pending notification off to a popup activity when the screen is created. onCreate installs the
 * font interceptor, inflates the layout and wires the pager through setupViewPager. It then checks
 * the inherited popupEnabled flag and forwards the inherited notification fields as extras. A back
 * press clears inherited join state and asks for confirmation before finishing. The inner adapter
 * reads and writes the activity's fragments list, so the pages belong to the activity rather than
 * to the adapter.
 */
package klma.online.ayman

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import klma.online.ayman.activites.Notification_Popup
import klma.online.ayman.components.CustomViewPager
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import unnamed.StartFragment

class Ayman : MainActivity() {
    private lateinit var viewPager: CustomViewPager
    /**
     * SectionsPagerAdapter takes its count and items straight from this list, so pages must be
     * added through addFragment before the adapter is set on the pager.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {

        // The interceptor is registered before super.onCreate and setContentView, so views
        // inflated afterwards get the default font path unless they set the fontPath attribute.
        val builder = ViewPump.builder()
        builder.addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder()
            .setDefaultFontPath("Lalezar.ttf")
            .setFontAttrId(R.attr.fontPath).build()))
        ViewPump.init(builder.build())
        super.onCreate(savedInstanceState)

        setContentView(R.layout.homr_activity)
        viewPager = findViewById(R.id.fragment_container)
        // A limit of 3 keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3)
        setupViewPager(viewPager)
        // Disable ViewPager swiping
        viewPager.setPagingEnabled(false)
        viewPager.setCurrentItem(0)

        // The flag is cleared before the popup starts, so a later onCreate, such as after
        // rotation, does not open it again unless something sets the flag back.
        if (popupEnabled){
            popupEnabled = false
            val intent = Intent(this, Notification_Popup::class.java)
            intent.putExtra("photo", photo)
            intent.putExtra("title", MainActivity.title)
            intent.putExtra("content", body)
            intent.putExtra("action", action)
            intent.putExtra("action_text", actionText)
            intent.putExtra("action_url", actionUrl)
            startActivity(intent)
        }
    }

    private fun setupViewPager(pager: ViewPager) {
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        adapter.addFragment(StartFragment(), "ONE")
        pager.setAdapter(adapter)

        // Add a page change listener
        pager.addOnPageChangeListener(PageChangeListener())
    }

    override fun onBackPressed() {
        // Join state is reset before the dialog appears, so it stays cleared even if the user
        // answers no and remains here.
        popupEnabled = false
        joinMode = ""
        roomId = ""
        try {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("هل تريد اغلاق اللعبة؟")
            builder.setPositiveButton(resources.getString(R.string.yes), DialogInterface.OnClickListener{ dialog, which ->
                    finish()
                } )
            // The negative button only dismisses the dialog and leaves the activity open.
            builder.setNegativeButton(resources.getString(R.string.no), Ayman.DismissListener )
            val dialog: AlertDialog = builder.create() // Create dialog
            dialog.show() // Display the dialog
        } catch (e: Exception) {
        }
    }

    /**
     * Wrapping the base context routes this activity's inflation through ViewPump, which lets the
     * interceptor set in onCreate take effect.
     */
    override fun attachBaseContext(newBase: Context) {
        val calligraphyWrapper = ViewPumpContextWrapper.wrap(newBase)
        super.attachBaseContext(calligraphyWrapper)
    }

    /**
     * The adapter is inner so it can reach the outer fragments list; titles are kept in step with
     * the pages, but getPageTitle returns null for every position.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val titles: MutableList<String> = ArrayList()
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        /**
         * Returning POSITION_NONE makes the pager treat every page as moved on
         * notifyDataSetChanged, so all pages are rebuilt instead of kept.
         */
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    // Custom page change listener class
    private class PageChangeListener : ViewPager.OnPageChangeListener {
        /**
         * The scroll, selection and state callbacks are all empty, so registering this listener
         * has no effect on behaviour.
         */
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Called when the current page is scrolling
        }

        override fun onPageSelected(position: Int) {
            // Called when a new page is selected
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Called when the scrolling state changes
        }
    }

    /**
     * A single stateless object serves every dialog that uses it.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }
    }
}
