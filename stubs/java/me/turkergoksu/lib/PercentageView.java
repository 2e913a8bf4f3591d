// Stand-in for the PercentageView widget (me.turkergoksu.lib), which no registry serves: only the
// members this app calls. It draws the percentage as a ring and a number.
package me.turkergoksu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PercentageView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int percentage;

    public PercentageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(12 * density);
        track.setColor(Color.LTGRAY);
        arc.set(track);
        arc.setColor(Color.rgb(0x62, 0x00, 0xEE));
        text.setColor(Color.BLACK);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(28 * density);
    }

    public void setPercentage(int percentage) {
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        canvas.drawArc(bounds, -90, percentage * 3.6f, false, arc);
        float y = getHeight() / 2f - (text.descent() + text.ascent()) / 2;
        canvas.drawText(percentage + "%", getWidth() / 2f, y, text);
    }
}
