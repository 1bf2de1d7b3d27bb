// Stand-in for FancyShowCaseView (library not served): a full-screen dialog over the activity that
// dims the screen, leaves the target view uncovered and outlined, and shows a text; a tap dismisses it.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the library, which adds its view to the activity's own window, this is a separate
 * translucent Dialog, so it appears only after show() and reports its end through a dismiss
 * listener.
 */
public class MessageDialog extends Dialog {

    private static final int DIM = 0xCC000000;

    private final String contentText;
    private final View target;
    private final ShowcaseShape shape;
    private final int overlayColor;

    private MessageDialog(MessageDialogBuilder builder) {
        super(builder.activity, android.R.style.Theme_Translucent_NoTitleBar);
        contentText = builder.contentText;
        target = builder.target;
        shape = builder.shape;
        // the screen stays visible under the overlay even when an opaque colour is given
        overlayColor = Math.min(Color.alpha(builder.backgroundColor), Color.alpha(DIM)) << 24 | (builder.backgroundColor & 0xFFFFFF);

        Overlay overlay = new Overlay(getContext());
        overlay.setOnClickListener(v -> dismiss());
        TextView text = new TextView(getContext());
        text.setText(contentText);
        text.setTextColor(Color.WHITE);
        text.setTextSize(20);
        text.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        overlay.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusGravity));
        setContentView(overlay);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The text this dialog shows. */
    public String getContentText() {
        return contentText;
    }

    /** Draws the dim colour over the whole screen except the target, and the target's outline. */
    private class Overlay extends FrameLayout {
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density = getResources().getDisplayMetrics().density;

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            fill.setColor(overlayColor);
            outline.setStyle(Paint.Style.STROKE);
            outline.setStrokeWidth(3 * density);
            outline.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            Path focus = new Path();
            if (target != null && target.getWidth() > 0) {
                int[] targetAt = new int[2];
                int[] overlayAt = new int[2];
                target.getLocationOnScreen(targetAt);
                getLocationOnScreen(overlayAt);
                float margin = 8 * density;
                RectF bounds = new RectF(targetAt[0] - overlayAt[0] - margin, targetAt[1] - overlayAt[1] - margin,
                        targetAt[0] - overlayAt[0] + target.getWidth() + margin, targetAt[1] - overlayAt[1] + target.getHeight() + margin);
                if (shape == ShowcaseShape.ROUNDED_RECTANGLE) {
                    focus.addRoundRect(bounds, 16 * density, 16 * density, Path.Direction.CW);
                } else {
                    focus.addCircle(bounds.centerX(), bounds.centerY(), Math.max(bounds.width(), bounds.height()) / 2, Path.Direction.CW);
                }
                path.addPath(focus);
                path.setFillType(Path.FillType.EVEN_ODD);
            }
            // The hole and its outline are drawn still, with no animation, unlike the library,
            // which animates its focus by default.
            canvas.drawPath(path, fill);
            canvas.drawPath(focus, outline);
        }
    }

    /** Collects what a MessageDialog shows. */
    public static class MessageDialogBuilder {
        private final Activity activity;
        private String contentText = "";
        private View target;
        private ShowcaseShape shape = ShowcaseShape.CIRCLE;
        private int focusGravity = Gravity.CENTER;
        private int backgroundColor = DIM;

        public MessageDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public MessageDialogBuilder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public MessageDialogBuilder setTarget(View target) {
            this.target = target;
            return this;
        }

        public MessageDialogBuilder setShape(ShowcaseShape shape) {
            this.shape = shape;
            return this;
        }

        /** Where the text sits on the screen (a Gravity value, e.g. Gravity.TOP). */
        public MessageDialogBuilder setFocusGravity(int focusGravity) {
            this.focusGravity = focusGravity;
            return this;
        }

        public MessageDialogBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public MessageDialog build() {
            return new MessageDialog(this);
        }
    }
}
