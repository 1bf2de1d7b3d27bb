/*
 * Shows a three-page intro pager with a row of dots and a button. The button moves forward a page,
 * switches to a login label on the last page and then opens LoginActivity; a close button skips
 * straight there. The page count comes from titles. The images array, the three dots, the
 * last-page check for position 2 and the next < 3 test all assume three pages, so they have to
 * change together.
 */
package klma.online.ayman;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.github.inflationx.viewpump.ViewPump;
import com.bumptech.glide.Glide;

public class StepperWizardLight extends AppCompatActivity {
    /**
     * Indexed by pager position, so it needs at least as many entries as titles.
     */
    private int[] images = new int[]{R.drawable.s1, R.drawable.s2, R.drawable.s3};
    private ImagePagerAdapter pagerAdapter;
    private ViewPager pager;
    /**
     * Only its length is used, as the page count.
     */
    private String[] titles = new String[]{"اي حاجة اي حاجة", "اي حاجة اي حاجة", "اي حاجة اي حاجة"};
    private TextView nextButton;

    public class ImagePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        public ImagePagerAdapter() {
        }

        public int getCount() {
            return StepperWizardLight.this.titles.length;
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page is a freshly inflated view with its image loaded by Glide; the view itself is
         * returned as the page key, which isViewFromObject matches by identity and destroyItem
         * removes.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            this.inflater = (LayoutInflater) StepperWizardLight.this.getSystemService("layout_inflater");
            View view = this.inflater.inflate(R.layout.item_stepper_wizard, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            Glide.with(StepperWizardLight.this.getBaseContext()).load(StepperWizardLight.this.images[position]).into(imageView);
            container.addView(view);
            return view;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageSelected(int position) {
            StepperWizardLight.this.updateDots(position);
            // Position 2 is the last page: the button text changes to a login label in the primary
            // colour, while other pages show "next" in the accent colour.
            if (position == 2) {
                StepperWizardLight.this.nextButton.setText("تسجيل الدخول");
                StepperWizardLight.this.nextButton.setTextColor(StepperWizardLight.this.getResources().getColor(R.color.colorPrimary));
                return;
            }
            StepperWizardLight.this.nextButton.setText("التالي");
            StepperWizardLight.this.nextButton.setTextColor(StepperWizardLight.this.getResources().getColor(R.color.colorAccent));
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Rebuilds all three dots on each call rather than updating them: it clears the layout, adds
     * 20 by 20 dots with margins of 10, then tints the current one. A position of 3 or more would
     * overflow the array.
     */
    private void updateDots(int current_position) {
        LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        ImageView[] dots = new ImageView[3];
        dotsLayout.removeAllViews();
        int i = 0;
        while (i < dots.length) {
            dots[i] = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(20, 20));
            layoutParams.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(layoutParams);
            dots[i].setImageResource(R.drawable.shape_circle);
            dotsLayout.addView(dots[i]);
            i++;
        }
        dots[current_position].setImageResource(R.drawable.shape_circle);
        dots[current_position].setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    private void initViews() {
        this.pager = (ViewPager) findViewById(R.id.view_pager);
        this.nextButton = (TextView) findViewById(R.id.btn_next);
        // The dots are drawn for page 0 here because the page listener only fires on later
        // selections.
        updateDots(0);
        this.pagerAdapter = new ImagePagerAdapter();
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.addOnPageChangeListener(this.pageChangeListener);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Example: on page 1 next is 2, so the pager moves; on page 2 next is 3, so
                // LoginActivity opens with the task cleared and the wizard closes.
                int next = StepperWizardLight.this.pager.getCurrentItem() + 1;
                if (next < 3) {
                    StepperWizardLight.this.pager.setCurrentItem(next);
                    return;
                }
                Intent homeActivity = new Intent(StepperWizardLight.this, LoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                homeActivity.setFlags(268468224);
                StepperWizardLight.this.startActivity(homeActivity);
                StepperWizardLight.this.finish();
            }
        });
        ((TextView) findViewById(R.id.bt_close)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent homeActivity = new Intent(StepperWizardLight.this, LoginActivity.class);
                homeActivity.setFlags(268468224);
                StepperWizardLight.this.startActivity(homeActivity);
                StepperWizardLight.this.finish();
            }
        });
    }

    /**
     * Wrapping the base context lets ViewPump's interceptors act on views this activity inflates.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPump.Builder builder = ViewPump.builder();
        // The interceptor is registered before setContentView so the layout inflated there gets
        // changa.ttf as its default font.
        builder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("changa.ttf").setFontAttrId(R.attr.fontPath).build()));
        ViewPump.init(builder.build());
        setContentView(R.layout.activity_stepper_wizard_light);
        initViews();
    }
}
