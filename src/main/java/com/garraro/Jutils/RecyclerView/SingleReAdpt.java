package com.garraro.Jutils.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： RecyclerView的通用Adapter,用于单种类型的
 * 使用前提： 已经引入RecyclerView
 */
public abstract class SingleReAdpt<T> extends RecyclerView.Adapter<BaseReHolder> {
    private Context context;
    private int layoutId;
    private List<T> lists = new ArrayList<>();

    public SingleReAdpt(Context context, @LayoutRes int layoutId, List<T> lists) {
        this.context = context;
        this.layoutId = layoutId;
        this.lists = lists;
    }

    @NonNull
    @Override
    public BaseReHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseReHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseReHolder holder, int position) {
        BindData(holder,position,lists.get(position) );
        // Listeners are attached on every bind and only while one is set, so a listener set after
        // items are bound takes effect only as they are rebound.
        setUpItemEvent(holder);
    }

    protected abstract void BindData(BaseReHolder holder, int position, T data);

    @Override
    public int getItemCount() {
        return lists.size();
    }
    //更换数据
    public  void setData(List<T> lists){
        // The list is kept by reference. Later changes made through the caller's list need a
        // notify call before they show.
        this.lists=lists;
        notifyDataSetChanged();
    }
    //单击事件和长按事件：
    //创建接口和实例：(同时解决怎么调用接口的问题)
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }
    //提供接口实例的set方法  setOnItemClickListener

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    //提供一个方法、在绑定的时候加载
    public void setUpItemEvent(final BaseReHolder holder){
                //如果监听回掉不为空
                if (onItemClickListener!=null){
                    //单击回掉
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time rather than captured at bind,
                            // because the item may have moved since. It is
                            // RecyclerView.NO_POSITION while the adapter is changing, and such a
                            // tap is dropped.
                            int pos=holder.getAdapterPosition();
                            if (pos==RecyclerView.NO_POSITION) return;
                            //回调onItemClick 方法回去到底是哪个view被点：
                            onItemClickListener.onItemClick(holder.itemView,pos);
                        }
                    });
                    //长按回掉
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int pos=holder.getAdapterPosition();
                            if (pos==RecyclerView.NO_POSITION) return true;
                            //回调onItemLongClick 方法回去到底是哪个view被长按：
                            onItemClickListener.onItemLongClick(holder.itemView,pos);
                            // Returning true consumes the long press, so the click listener does
                            // not also fire when the finger lifts.
                            return true;
                        }
                    });
                }

    }
}
