/*
 * Inflates a slider_item page for each list position, loads the item's photo into it and sets a
 * click listener. The listener starts an ACTION_VIEW intent for the item's url only when the
 * action equals "url"; a tap on any other item does nothing. Looping across the ends is handled by
 * LoopingPagerAdapter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;

import java.util.List;

import klma.online.ayman.R;
import klma.online.ayman.models.user;
import klma.online.ayman.utils.AppHelper;

/**
 * Pages of the home screen slider: one photo per server slider item; an item whose action is
 * "url" opens its url when tapped.
 */
public class SliderAdapter extends LoopingPagerAdapter<user.SliderBean> {

    public SliderAdapter(Context context, List<user.SliderBean> itemList, boolean isInfinite) {
        // isInfinite is passed straight to LoopingPagerAdapter, which decides whether the pages
        // wrap around.
        super(context, itemList, isInfinite);
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(context).inflate(R.layout.slider_item, container, false);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {
        // listPosition indexes itemList directly.
        final user.SliderBean item = itemList.get(listPosition);
        ImageView image = convertView.findViewById(R.id.slider_image);
        AppHelper.loadImage(context, image, item.getPhoto());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constant sits on the left, so a null action compares false instead of
                // throwing.
                if ("url".equals(item.getAction())) {
                    // If no installed app handles the intent, startActivity throws
                    // ActivityNotFoundException.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
                }
            }
        });
    }
}
