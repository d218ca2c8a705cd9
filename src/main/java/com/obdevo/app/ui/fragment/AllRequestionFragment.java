/*
 * Shows a searchable, pull-to-refresh list of answer entries and opens RequestionAct so the user
 * can reply to one. init builds the list, adapter and refresh listeners. The search buttons and
 * the clear icon each reset paging to page 1, capture the search text and empty the list. These
 * paths share search, pagerNum, refreshType and mList, and the adapter draws its rows from mList.
 */
package com.obdevo.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraro.Jbase.BaseFragment;
import com.garraro.Jutils.RecyclerView.BaseReHolder;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdevo.app.R;
import com.obdevo.app.ui.activity.RequestionAct;
import com.obdevo.app.ui.bean.QuestionResultBean;

import java.util.ArrayList;
import java.util.List;

public class AllRequestionFragment extends BaseFragment {

    @Bind(R.id.recyclerMyQuestion)
    RecyclerView recyclerMyQuestion;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.edSerch)
    EditText edSerch;

    /**
     * Last captured search text; it starts empty, and the clear icon sets it back to empty.
     */
    private String search = "";
    private int refreshType = 1;    //1为刷新    2为加载更多
    /**
     * 1-based page index: refresh and every search action reset it to 1, and each load-more adds
     * one, so two load-mores after a refresh give 3.
     */
    private int pagerNum = 1;
    private SingleReAdpt<QuestionResultBean.BodyBean.MyAnswerListBean> adapter;
    /**
     * Passed to the adapter when it is created; the handlers clear this same list and then call
     * notifyDataSetChanged.
     */
    private List<QuestionResultBean.BodyBean.MyAnswerListBean> mList;

    @Override
    protected void onCreat() {
        setContentView(R.layout.all_question_fragment);
    }

    @Override
    protected void init() {

        initRecyclerView();

    }

    @OnClick({R.id.imgCance, R.id.tvSearch, R.id.imgSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCance:
                pagerNum = 1;
                // The field is cleared before it is read, so search becomes the empty string.
                edSerch.setText("");
                search = edSerch.getText().toString();
                // mList is only created in initRecyclerView, so a click before that skips the
                // clearing.
                if (mList != null) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.tvSearch:
                pagerNum = 1;
                search = edSerch.getText().toString();
                if (mList != null) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.imgSearch:
                pagerNum = 1;
                search = edSerch.getText().toString();
                if (mList != null) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void initRecyclerView() {
        // With auto load-more off, onLoadmore runs only when the user pulls up at the end of the
        // list.
        smartRefresh.setEnableAutoLoadmore(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerMyQuestion.setLayoutManager(manager);
        mList = new ArrayList<>();
        adapter = new SingleReAdpt<QuestionResultBean.BodyBean.MyAnswerListBean>(getActivity(), R.layout.item_recycler_question, mList) {
            @Override
            protected void BindData(BaseReHolder holder, int position, final QuestionResultBean.BodyBean.MyAnswerListBean data) {
                holder.getTextView(R.id.tvContest).setText(data.getMsg());
                holder.getTextView(R.id.tvName).setText(data.getUsername());
                holder.getTextView(R.id.tvData).setText(data.getMsgTime1());
                // These two views are hidden on every row, so the tvZhang listener below has no
                // visible target to tap.
                holder.getTextView(R.id.tvRequestion).setVisibility(View.GONE);
                holder.getTextView(R.id.tvZhang).setVisibility(View.GONE);
                // The reply button wraps the row's bean (under "dataBean") and type 1 in a Bundle,
                // and sends that Bundle as the "bundle" extra.
                holder.getTextView(R.id.tvReBack).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("dataBean", data);
                        bundle.putInt("type", 1);
                        Intent intent = new Intent(getActivity(), RequestionAct.class);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }
                });

                holder.getTextView(R.id.tvZhang).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Liking only shows a toast; no state changes.
                        Toast.makeText(getActivity(), "点赞成功！", Toast.LENGTH_SHORT).show();
                    }
                });


            }
        };
        recyclerMyQuestion.setAdapter(adapter);
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves to the next page, e.g. 1 to 2, and marks the request as a load-more.
                pagerNum++;
                refreshType = 2;
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh empties the shown rows and goes back to page 1; refreshType is left
                // unchanged.
                if (mList != null) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                }
                pagerNum = 1;

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view the base class inflated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null until the next onCreateView.
        ButterKnife.unbind(this);

    }


    @Override
    protected void onResult(int requestCode, Intent data) {
    }


}
