/*
 * Draws a route line over a map. It joins a fixed set of anchor stations from a Station list with
 * straight segments, then paints a red ring and a name label at each station. setStation stores
 * the list and builds the segment array, which draw reads. translate and scale move the stations
 * in place and rebuild the segments. scale also resizes the paints, and both methods push the
 * moved list to the DataSharing listener if one is set.
 */
package net.lanvetix.imagemap.support;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import foo.Station;

import java.util.List;

import net.lanvetix.imagemap.ImageMap;

public class MapShape extends Shape{
    /**
     * Label positions read by the switch in draw: T puts the name above the dot and B below it. R
     * = 2 puts it to the right, left-aligned, and L = 3 puts it to the left, right-aligned.
     */
    public static final int T = 0;
    public static final int B = 1;
    public static final int L = 3;
    public static final int R = 2;
    public static final int[] GRAVITYS = {
            L,L,L,L,L,L,L,
            0,
            B,
            0,
            B,
            0,
            B,
            0,
            B,
            0,
            B,
            0,
            B,
            0,
            B,
            0,
            B,
            0,
    };
    /**
     * Indices of the stations the line bends through; together with the last station they give the
     * five segments built in initLine.
     */
    public static final int[] ANCHOR = {
            0,5,6,7,8
    };

    ImageMap imageView = null;
    float strokeWidth = 0f;
    Paint linePaint,pointRedPaint,pointWhitePaint,txtPaint;
    float offY;
    List<Station> lists = null;
    /**
     * Ten endpoints stored as x,y pairs, in the layout Canvas.drawLines expects: one pair of
     * points per segment.
     */
    float[] points = new float[20];
    DataSharing dataSharing =null;
    float redR,whiteR;

    /**
     * 构建一个线段式图形对象
     *
     * @param tag         标签
     * @param strokeWidth 线宽和圆半径
     * @param antiAlias   是否抗锯齿
     */
    public MapShape(Object tag, float strokeWidth,boolean antiAlias) {
        // The shape has no cover colour of its own, so 0 is passed for it.
        super(tag, 0);
        this.strokeWidth = strokeWidth;

        this.linePaint = new Paint();
        this.linePaint.setColor(0xFFE91E63);
        this.linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The line is drawn at twice the given width. Its round cap softens the joins between the
        // separate segments.
        this.linePaint.setStrokeWidth(strokeWidth*2);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setAntiAlias(antiAlias);

        this.pointRedPaint = new Paint();
        this.pointRedPaint.setColor(0xFFE91E63);
        this.pointRedPaint.setStyle(Paint.Style.FILL);
        this.pointRedPaint.setStrokeWidth(strokeWidth);
        this.pointRedPaint.setStrokeCap(Paint.Cap.ROUND);
        this.pointRedPaint.setAntiAlias(antiAlias);

        this.pointWhitePaint = new Paint(pointRedPaint);
        this.pointWhitePaint.setColor(0xFFFFFFFF);
        this.pointWhitePaint.setStyle(Paint.Style.FILL);

        this.txtPaint = new Paint();
        this.txtPaint.setColor(0xFF212121);
        this.txtPaint.setStyle(Paint.Style.FILL);
        this.txtPaint.setAntiAlias(antiAlias);
        this.txtPaint.setTextSize(24);
        this.txtPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fontMetrics = txtPaint.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // Baseline shift that centres text vertically on a y coordinate. For example, with top =
        // -28 and bottom = 7, the shift is 35/2 - 7 = 10.5.
        this.offY = fontTotalHeight / 2 - fontMetrics.bottom;

        // The white disc drawn over the red one always leaves a 5-pixel red ring. For strokeWidth
        // 4, redR is 12 and whiteR is 7.
        this.redR = strokeWidth/2+10f;
        this.whiteR = strokeWidth/2+5f;
    }
    /**
     * 绑定ImageMap，绘制时用于判断站点是否超出视图范围
     * @param imageView
     */
    public void setRectListener(ImageMap imageView) {
        this.imageView = imageView;
    }

    /**
     * 数据共享接口
     * @param dataSharing
     */
    public void setDataSharing(DataSharing dataSharing) {
        this.dataSharing = dataSharing;
    }

    public void setStation(List<Station> lists) {
        // The list is held by reference, so translate and scale change the caller's Station
        // objects directly.
        this.lists = lists;
        initLine();
    }

    /**
     * Joins list[0] to list[5], list[5] to list[6], and so on up to list[8] to the last station.
     * Reading list[8] means a non-empty list must hold at least nine stations.
     */
    public void initLine(){
        if(lists!=null && (!lists.isEmpty())){
            points[0]=lists.get(ANCHOR[0]).x;points[1]=lists.get(ANCHOR[0]).y;
            points[2]=lists.get(ANCHOR[1]).x;points[3]=lists.get(ANCHOR[1]).y;
            points[4]=lists.get(ANCHOR[1]).x;points[5]=lists.get(ANCHOR[1]).y;
            points[6]=lists.get(ANCHOR[2]).x;points[7]=lists.get(ANCHOR[2]).y;
            points[8]=lists.get(ANCHOR[2]).x;points[9]=lists.get(ANCHOR[2]).y;
            points[10]=lists.get(ANCHOR[3]).x;points[11]=lists.get(ANCHOR[3]).y;
            points[12]=lists.get(ANCHOR[3]).x;points[13]=lists.get(ANCHOR[3]).y;
            points[14]=lists.get(ANCHOR[4]).x;points[15]=lists.get(ANCHOR[4]).y;
            points[16]=lists.get(ANCHOR[4]).x;points[17]=lists.get(ANCHOR[4]).y;
            points[18]=lists.get(lists.size()-1).x;points[19]=lists.get(lists.size()-1).y;
        }
    }

    @Override
    public void setValues(float... values) {

    }

    @Override
    public void draw(Canvas canvas) {
        if(lists!=null && (!lists.isEmpty())){
            //画线
            canvas.drawLines(points,linePaint);

            //点
            for (int i = 0; i < lists.size()-1; i++) {
                Station station = lists.get(i);
                // The final station is drawn before the bounds checks, so it is never skipped. Its
                // label always goes above the dot.
                if(i==lists.size()-2){
                    Station station1 = lists.get(i+1);
                    canvas.drawCircle(station1.x, station1.y, redR, pointRedPaint);
                    canvas.drawCircle(station1.x, station1.y, whiteR, pointWhitePaint);

                    // txtPaint is shared by all labels, so its alignment is set again before every
                    // drawText.
                    txtPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(station1.name, station1.x,station1.y+offY -5*strokeWidth, txtPaint);
                }
                // Stations that sit left of or above the canvas are not drawn at all.
                if(station.x<0||station.y<0){
                    continue;
                }
                // The right and bottom limits are checked only after setRectListener has bound a
                // view.
                if(imageView!=null && (station.x > (imageView.getWidth()) || station.y > (imageView.getHeight()))){
                    continue;
                }
                canvas.drawCircle(station.x, station.y, redR, pointRedPaint);
                canvas.drawCircle(station.x, station.y, whiteR, pointWhitePaint);

                // A gravity value outside 0 to 3 still gets a dot but no label.
                switch (station.gravity) {
                    case 0:
                        txtPaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(station.name, station.x,station.y+offY -5*strokeWidth, txtPaint);
                        break;
                    case 1:
                        txtPaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(station.name, station.x,station.y+offY +5*strokeWidth, txtPaint);
                        break;
                    case 2:
                        txtPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(station.name, station.x+5*strokeWidth,station.y+offY, txtPaint);
                        break;
                    case 3:
                        txtPaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(station.name, station.x-5*strokeWidth,station.y+offY, txtPaint);
                        break;
                }
            }
        }
    }

    @Override
    public PointF getCenter() {
        return null;
    }

    @Override
    public boolean inArea(float x, float y) {
        return false;
    }

    @Override
    public void translate(float dx, float dy) {
        // lists must not be null here; setStation has to run first.
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).x+=dx;
            lists.get(i).y+=dy;
        }
        initLine();
        // displayBubble is inherited from Shape. It is shifted by the same amount as the stations.
        if (displayBubble != null) {
            displayBubble.onTranslate(dx, dy);//控制气泡窗的移动
        }
        if(dataSharing !=null){
            dataSharing.update(lists);
        }
    }

    @Override
    public void scale(float factor, float px, float py) {
        //设置图元对象的坐标
        for (int i = 0; i < lists.size(); i++) {
            //将点坐标跟着缩放
            PointF scalePoint = ScaleUtility.scaleByPoint(lists.get(i).x, lists.get(i).y, px, py, factor);
            // ScaleUtility returns the station's position scaled about the pivot (px, py).
            lists.get(i).x=scalePoint.x;
            lists.get(i).y=scalePoint.y;
        }
        initLine();
        // strokeWidth is scaled after initLine because the segments depend only on station
        // positions. The label gaps in draw (5 * strokeWidth) do grow with it.
        this.strokeWidth*=factor;

        //画笔相关设置进行相应的缩放
        this.linePaint.setStrokeWidth(this.linePaint.getStrokeWidth() * factor);
        this.txtPaint.setTextSize(txtPaint.getTextSize() * factor);
        // offY, the font size and both radii are scaled by the same factor, so labels and rings
        // keep their proportions when zoomed.
        this.offY *= factor;
        this.redR *= factor;
        this.whiteR *= factor;

        //重置显示按钮
        if (displayBubble != null) {
            // The bubble is placed again relative to the scaled shape rather than shifted.
            displayBubble.resetPosition(this);
        }
        if (dataSharing != null) {
            dataSharing.update(lists);//更新站点型缩放
        }
    }
}
