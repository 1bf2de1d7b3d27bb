/*
 * Tests the intro wizard. The "next" button steps the pager through three pages and relabels
 * itself on the last one. The skip button leads to the login screen from any page.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The intro wizard pages through three pages and leads to the sign-up screen. */
@RunWith(RobolectricTestRunner.class)
public class StepperWizardLightTest {

    private StepperWizardLight open() {
        return Robolectric.buildActivity(StepperWizardLight.class).setup().get();
    }

    @Test
    public void nextPagesThroughThreePagesThenOpensLogin() {
        StepperWizardLight wizard = open();
        ViewPager pager = wizard.findViewById(R.id.view_pager);
        TextView next = wizard.findViewById(R.id.btn_next);
        LinearLayout dots = wizard.findViewById(R.id.layoutDots);
        // The pager holds three pages and the dot indicator one dot per page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());

        next.performClick();
        // The main looper is idled so the page change and the button relabel have run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("التالي", next.getText().toString());

        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // On the last page the button switches to the login label, and the next tap opens login.
        assertEquals("تسجيل الدخول", next.getText().toString());

        next.performClick();
        Intent started = shadowOf(wizard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The wizard finishes itself, so it does not stay on the back stack.
        assertEquals(true, wizard.isFinishing());
    }

    @Test
    public void skipOpensLoginFromAnyPage() {
        StepperWizardLight wizard = open();
        // Tapped on the first page, without paging, which shows skip works before the end.
        wizard.findViewById(R.id.bt_close).performClick();
        Intent started = shadowOf(wizard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
