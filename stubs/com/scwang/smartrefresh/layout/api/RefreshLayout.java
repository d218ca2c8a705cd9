package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0's RefreshLayout (com.scwang.smartrefresh.layout.api), which
 * is not served here. The app only receives it in the listeners and calls nothing on it.
 */
public interface RefreshLayout {
}
