/*
 * A RecyclerView that pauses Glide image requests while the user drags or the list flings, and
 * resumes them once scrolling stops. The one- and two-argument constructors chain to the
 * three-argument one, which attaches the listener. Instances created in code or inflated from a
 * layout therefore behave the same.
 */
package com.telnovo.openparktob.alarm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class XImgRecyclerView extends RecyclerView {
    public XImgRecyclerView(Context context) {
        // Chains with a null attribute set, which the next constructor turns into a default style
        // of 0.
        this(context,null);
    }

    public XImgRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XImgRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Attached exactly once per instance, during construction.
        addOnScrollListener(new ImageAutoLoadScrollListener());
    }

    /**
     * 滚动时暂停、停止时恢复图片加载的监听
     */
    public class ImageAutoLoadScrollListener extends OnScrollListener {
        //  RecyclerView.SCROLL_STATE_IDLE -- 0：当前屏幕停止滚动（滚动已经停止的状态）     --- 恢复获取图片
        //  RecyclerView.SCROLL_STATE_DRAGGING -- 1：当前屏幕正在被拖拽    --- 页面滑动时，停止获取图片(按下动作时)
        //  RecyclerView.SCROLL_STATE_SETTLING -- 2：由于用户的操作，屏幕正在产生惯性滑动 --- 惯性滑动时，停止获取图片(松手动作时)

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Dragging and settling both pause requests for this view's context, and idle resumes
            // them. Each Glide call sits in a try block, so an exception is printed instead of
            // escaping the scroll callback.
            switch (newState) {
                case SCROLL_STATE_DRAGGING:
                    // 触摸中停止加载图片
                    try {
                        if(getContext()!=null){
                            Glide.with(getContext()).pauseRequests();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;

                case SCROLL_STATE_SETTLING:
                    //惯性滚动停止加载图片
                    try {
                        if(getContext()!=null){
                            Glide.with(getContext()).pauseRequests();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;

                case SCROLL_STATE_IDLE:
                    //滚动停止恢复加载图片
                    try {
                        if(getContext()!=null){
                            Glide.with(getContext()).resumeRequests();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
