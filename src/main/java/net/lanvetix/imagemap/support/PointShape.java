/*
 * A circle shape that also carries a text string. It sets up a white, anti-aliased, centre-aligned
 * text paint of size 35 and precomputes its baseline offset. draw draws the inherited circle;
 * setText and getText only store and return the string.
 */
package net.lanvetix.imagemap.support;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

public class PointShape extends CircleShape {
    private Paint txtPaint = new Paint();
    private float offY;
    private String text;

    /**
     * 构建一个点形图形对象
     *
     * @param tag        标签
     * @param coverColor 覆盖颜色
     */
    public PointShape(Object tag, int coverColor) {
        super(tag, coverColor);
        this.txtPaint.setColor(0xFFFFFFFF);
        this.txtPaint.setStyle(Paint.Style.FILL);
        this.txtPaint.setAntiAlias(true);
        this.txtPaint.setTextSize(35);
        this.txtPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = txtPaint.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // offY moves the baseline so that text drawn at a y coordinate is centred on it
        // vertically.
        this.offY = fontTotalHeight / 2 - fontMetrics.bottom;
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle itself is drawn by CircleShape.
        super.draw(canvas);
        if(TextUtils.isEmpty(text)) {
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
