/*
 * Lists the student's news notices with a read or unread mark and opens a notice's detail page on
 * tap. initRecycle builds a fresh list and adapter, and getNewsResult then fills that list from
 * the server; each caller runs them in that order. The list loads in init and reloads on every
 * later onResume and on result flag 3, which picks up read states changed by opening a notice.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garraro.Jutils.RecyclerView.BaseReHolder;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.NewsBean;
import com.obdevo.app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Notice_Act extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    private int pageNo = 1;
    private SingleReAdpt newsAdpt;
    /**
     * Replaced by each call to initRecycle; the adapter and the fetch callback both use whichever
     * list the field holds.
     */
    List<NewsBean> newsList;
    /**
     * Stays 0 until the first onResume, which only flips it to 1 because init has just loaded the
     * list.
     */
    private int fromType=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_layout);
        ButterKnife.bind(this);
        init();
        setTitle("通知");
    }
    @Override
    protected void init() {
        initRecycle();
        getNewsResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fromType==0){
            fromType=1;
        }else {
            // Later resumes, such as returning from a detail page, rebuild and reload so that the
            // read marks are current.
            initRecycle();
            getNewsResult();
        }

    }

    @Override
    protected void onResult(int flag, Intent intent) {
        // Flag 3 triggers the same rebuild and reload as a resume.
        if (flag==3){
            initRecycle();
            getNewsResult();
        }
    }

    private void initRecycle() {

        newsList = new ArrayList<>();
        // A new adapter per call means rows from an earlier load are dropped once it is set on the
        // recycler.
        newsAdpt = new SingleReAdpt<NewsBean>(this, R.layout.recycler_home_news, newsList) {
            @Override
            protected void BindData(BaseReHolder holder, final int position, NewsBean newData) {
                TextView readState = holder.getTextView(R.id.item_notice);
                // A non-empty image URL is loaded as given; otherwise the request uses APP.picUrl
                // plus that value, with a placeholder drawable shown while it loads.
                if (newsList.get(position).getImageUrl() != null && newsList.get(position).getImageUrl().length() > 0) {

                    Glide.with(Notice_Act.this).load(newsList.get(position).getImageUrl()).into(holder.getImageView(R.id.item_img));

                } else {
                    Glide.with(Notice_Act.this).load(APP.picUrl + newData.getImageUrl())
                            .placeholder(R.drawable.huodong_img_kecheng)
                            .into(holder.getImageView(R.id.item_img));
                    Log.e("newsAdpt", APP.picUrl + newData.getImageUrl());
                }

                holder.getTV(R.id.item_title).setText(newData.getMsgName());
                holder.getTV(R.id.item_msg).setText(newData.getOneWord());
                // Both branches set text and colour, so a recycled row never keeps the mark of an
                // earlier item.
                if (newsList.get(position).getRead() == 1) {
                    readState.setText("已读");
                    readState.setTextColor(Color.parseColor("#888888"));


                } else {
                    readState.setText("未读");
                    readState.setTextColor(Color.RED);
                }
            }
        };
        //设置点击事件
        newsAdpt.setOnItemClickListener(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail page first, then reports the notice as read. The result and
                // errors are ignored, and the mark updates on the reload when this screen resumes.
                DetailsFragmentAty.goHtmlAty(Notice_Act.this,newsList.get(position).getMsgName(), newsList.get(position).getMsgContentUrl());
                Map<String,Object> map=new HashMap<>();
                map.put("msgId",newsList.get(position).getId());
                APP.apiService.setReaded(APP.token(),map).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscribe<Object>() {
                            @Override
                            protected void _onNext(Object result) {

                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(newsAdpt);

    }


    /**
     * 获取列表数据
     */
    private void getNewsResult() {
        // Page 1 with a size of 9999 requests the whole list at once.
        APP.apiService.getNewsList(APP.token(), 1, 9999).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<List<NewsBean>>() {
                    @Override
                    protected void _onNext(List<NewsBean> news) {
                        // Clears and refills the list instance the adapter holds rather than
                        // replacing it, so notifyDataSetChanged shows the new rows.
                        newsList.clear();
                        newsList.addAll(news);
                        newsAdpt.notifyDataSetChanged();

                    }
                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(Notice_Act.this, "获取新闻数据失败！", Toast.LENGTH_LONG).show();

                    }
                });
    }
}
