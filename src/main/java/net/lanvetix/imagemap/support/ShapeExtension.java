package net.lanvetix.imagemap.support;

import java.util.List;

/**
 * Shape管理接口
 *
 */
public interface ShapeExtension {

    /**
     * 添加一个自定义图形对象
     *
     * @param shape 自定义图形对象
     */
    public void addShape(Shape shape);

    /**
     * 添加一组自定义图形对象
     *
     * @param shapes 自定义图形对象集合
     */
    public void addShapes(List<Shape> shapes);

    /**
     * 删除一个自定义图形对象
     *
     * @param tag 自定义图形对象的标签
     */
    public void removeShape(Object tag);

    /**
     * Shape单击事件接口
     */
    static public interface OnShapeClickListener {
        /**
         * 单击Shape时的回调
         *
         * @param shape 图形对象
         * @param x     x坐标
         * @param y     y坐标
         */
        public void onShapeClick(Shape shape, float x, float y);
    }
}
