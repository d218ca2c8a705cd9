package com.garraro.Jutils.RecyclerView;

/** One row of a SuperAdapter: its layout, its data and the holder that binds them. */
public class LayoutWrapper {
    private int layoutId;
    private Object data;
    private DataHolder holder;

    public LayoutWrapper(int layoutId, Object data, DataHolder holder) {
        this.layoutId = layoutId;
        this.data = data;
        this.holder = holder;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public Object getData() {
        return data;
    }

    public DataHolder getHolder() {
        return holder;
    }
}
