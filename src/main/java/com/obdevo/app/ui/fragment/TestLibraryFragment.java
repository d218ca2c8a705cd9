/*
 * Lists the host course's test libraries as title rows, each followed by its test papers, in one
 * RecyclerView. The library list is the same instance the hosting CourseDetailFragmentActivity
 * holds. setData flattens it into LayoutWrapper rows and skips the papers of collapsed libraries.
 * Three tabs choose doType, which decides whether tapping a paper opens an HTML detail page or
 * starts DoQuestionActivity. Each paper row shows progress read from shared preferences under a
 * per-student key.
 */
package com.obdevo.app.ui.fragment;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraro.Jbase.BaseFragment;
import com.garraro.Jutils.RecyclerView.DataHolder;
import com.garraro.Jutils.RecyclerView.LayoutWrapper;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.garraro.Jutils.RecyclerView.SuperAdapter;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.bean.TestLibraryBean;
import com.obdevo.app.sqilte.Myopensqlite;
import com.obdevo.app.ui.activity.CourseDetailFragmentActivity;
import com.obdevo.app.ui.activity.DetailsFragmentAty;
import com.obdevo.app.ui.activity.DoQuestionActivity;
import com.obdevo.app.ui.activity.LoginAty;

import java.util.ArrayList;
import java.util.List;

public class TestLibraryFragment extends BaseFragment {

    /**
     * Index 0 is the library title row and index 1 is the paper row; the item click handler
     * compares against layoutIds[1] to pick out paper rows.
     */
    int[] layoutIds = {
            R.layout.recycler_item_title,
            R.layout.recycler_online_list3};

    private Myopensqlite mysql;
    private SQLiteDatabase sql;

    private int fromType = 0;

    @Bind(R.id.rv_online_list)
    RecyclerView mRvOnlineList;
    List<LayoutWrapper> wrapperList;
    SuperAdapter superAdapter;
    List<TestLibraryBean> testLibraryBeanList = new ArrayList<>();
    @Bind(R.id.do_type1)
    TextView do_type1;
    @Bind(R.id.do_type2)
    TextView do_type2;
    @Bind(R.id.do_type3)
    TextView do_type3;
    /**
     * 0, 1 or 2 from the tabs. 2 opens the paper's HTML page; 0 and 1 are passed on to
     * DoQuestionActivity as "ExType".
     */
    Integer doType = 0;
    /**
     * Ids of collapsed libraries; setData leaves out the papers of any library listed here.
     */
    List<Integer> fold = new ArrayList<>();

    /**
     * The helper stays open for the fragment's lifetime and is closed in onDestroy.
     */
    private void initDataBase() {
        // 生成数据库对象
        mysql = new Myopensqlite(getContext(),"Questions", null, APP.dataBaseVersionCode);
        sql = mysql.getWritableDatabase();
    }

    /**
     * Resets every tab to grey so that only the tab just tapped ends up highlighted.
     */
    void setTypeColor() {
        do_type1.setTextColor(Color.parseColor("#666666"));
        do_type2.setTextColor(Color.parseColor("#666666"));
        do_type3.setTextColor(Color.parseColor("#666666"));
    }

    @OnClick({R.id.do_type1, R.id.do_type2, R.id.do_type3})
    public void onClick(View view) {
        // For example, tapping do_type2 greys all three tabs, sets doType to 1 and turns do_type2
        // green. The list itself is not reloaded; the mode only matters at the next paper tap.
        switch (view.getId()) {
            case R.id.do_type1:
                setTypeColor();
                doType = 0;
                do_type1.setTextColor(Color.parseColor("#FF059B76"));
                break;
            case R.id.do_type2:
                setTypeColor();
                doType = 1;
                do_type2.setTextColor(Color.parseColor("#FF059B76"));
                break;
            case R.id.do_type3:
                setTypeColor();
                doType = 2;
                do_type3.setTextColor(Color.parseColor("#FF059B76"));
                break;
        }
    }

    @Override
    protected void onCreat() {
        setContentView(R.layout.fragment_onlinelist3);
        fromType = 0;
        initDataBase();
    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume after onCreat changes the flag; later resumes leave it at 1.
        if (fromType == 0) {
            fromType = 1;
        }
    }

    /**
     * Rebuilds the adapter and every row from testLibraryBeanList through init.
     */
    public void reloadData() {
        init();
    }

    @Override
    protected void init() {
        // A new list and adapter are made on every call, so any earlier adapter is replaced rather
        // than reused.
        wrapperList = new ArrayList<>();
        mRvOnlineList.setLayoutManager(new LinearLayoutManager(getActivity()));
        superAdapter = new SuperAdapter(getActivity(), layoutIds);
        superAdapter.setData(wrapperList);
        mRvOnlineList.setAdapter(superAdapter);

        superAdapter.setOnItemClickListener(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only paper rows react here; title rows toggle folding through their own listener
                // set in titleHolder. A logged-out user is sent to the login screen instead.
                if (wrapperList.get(position).getLayoutId() == layoutIds[1]) {
                    if (APP.loginBean == null) {
                        goActivity(LoginAty.class);
                    } else {
                        TestLibraryBean.TestpaperListBean bean = (TestLibraryBean.TestpaperListBean) wrapperList.get(position).getData();
                        next(bean);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        setData();
    }

    void setData() {
        // Example: with two libraries, where the first has 3 papers and the second (2 papers) is
        // folded, the rows are title1, paper, paper, paper, title2, which is 5 in all.
        wrapperList.clear();
        for (int i = 0; i < testLibraryBeanList.size(); i++) {
            TestLibraryBean bean = testLibraryBeanList.get(i);
            wrapperList.add(new LayoutWrapper(layoutIds[0], bean, titleHolder));
            if (!fold.contains(testLibraryBeanList.get(i).getId())) {
                for (TestLibraryBean.TestpaperListBean paper : testLibraryBeanList.get(i).getTestpaperList()) {
                    wrapperList.add(new LayoutWrapper(layoutIds[1], paper, dataHolder));
                }
            }
        }
        superAdapter.notifyDataSetChanged();
    }

    /**
     * Shows fold_2 when the library is collapsed and fold_1 when it is expanded.
     */
    DataHolder<TestLibraryBean> titleHolder = (context, holder, bean, position) -> {
        ((ImageView) holder.getView(R.id.icon)).setImageResource(R.drawable.icon102);
        ((TextView) holder.getView(R.id.item_title)).setText(bean.getTestLibraryName());
        ((ImageView) holder.getView(R.id.fold)).setImageResource(fold.contains(bean.getId()) ? R.drawable.fold_2 : R.drawable.fold_1);

        holder.getView(R.id.titleLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fold.contains(bean.getId())) {
                    // Boxing the id makes this call List.remove(Object); passing a plain int would
                    // remove by index instead.
                    fold.remove(new Integer(bean.getId()));
                    ((ImageView) holder.getView(R.id.fold)).setImageResource(R.drawable.fold_1);
                } else {
                    fold.add(bean.getId());
                    ((ImageView) holder.getView(R.id.fold)).setImageResource(R.drawable.fold_2);
                }
                // Rebuilds the whole flattened list so the library's paper rows appear or
                // disappear.
                setData();
            }
        });
    };

    DataHolder<TestLibraryBean.TestpaperListBean> dataHolder = (context, holder, bean, position) -> {
        TextView item_title = (TextView) holder.getView(R.id.item_title);
        item_title.setText(bean.getTestPaperName());

        TextView oneWord = (TextView) holder.getView(R.id.oneWord);
        oneWord.setText(bean.getOneWord());

        TextView questionNum = (TextView) holder.getView(R.id.questionNum);
        // progress is stored per student, so nothing is shown as done when logged out
        int num = APP.loginBean == null ? 0 : APP.shared.getInt(APP.loginBean.getStudent().getId() + "-" +
                bean.getId() + "testId", 0);
        // A student who has done 4 of a 20-question paper sees "4/20".
        questionNum.setText(num + "/" + bean.getQuestionCount());
    };

    /**
     * Casts the host to CourseDetailFragmentActivity, so this fragment only works inside that
     * activity. Before opening the paper it records it as the last study item on the host and in
     * preferences, under "testLibraryId" and as "3_<paperId>" under "last_<courseId>".
     */
    public void next(TestLibraryBean.TestpaperListBean bean) {
        ((CourseDetailFragmentActivity) getActivity()).lastStudy = bean;
        ((CourseDetailFragmentActivity) getActivity()).last_study.setText(bean.getTestPaperName());
        APP.shared.edit().putInt("testLibraryId", bean.getId()).commit();
        APP.shared.edit().putString("last_" + ((CourseDetailFragmentActivity) getActivity()).course.getId(),
                "3_" + bean.getId()).commit();
        // This mode opens the paper's detail page at APP.htmlUrl and does not start an activity
        // for a result.
        if (doType == 2) {
            DetailsFragmentAty.goHtmlAty(getContext(), bean.getTestPaperName(),
                    APP.htmlUrl + "api/testpaperDetail?id=" + bean.getId());
        } else {
            // Taken from the library that owns the paper. It stays 0 if no library id matches, and
            // if several match the last one wins.
            int openAi = 0;
            for (TestLibraryBean library : testLibraryBeanList) {
                if (bean.getTestLibraryId() == library.getId()) {
                    openAi = library.getOpenAi();
                }
            }
            Intent intent = new Intent(getContext(), DoQuestionActivity.class);
            intent.putExtra("testId", bean.getId());
            intent.putExtra("testLibraryId", bean.getTestLibraryId());
            intent.putExtra("courseId", ((CourseDetailFragmentActivity) getActivity()).course.getId());
            intent.putExtra("courseName", ((CourseDetailFragmentActivity) getActivity()).course.getCourseName());
            intent.putExtra("ExType", doType);
            intent.putExtra("openAi", openAi);
            // Request code 3. onActivityResult refreshes the rows when the question screen
            // returns.
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on any result, whatever the request code, so the progress counts are read again
        // from preferences.
        setData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // The same list object the activity holds, so changes made there show up at the next
        // setData.
        testLibraryBeanList = ((CourseDetailFragmentActivity) getActivity()).testLibraryBeanList;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the views are gone after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Closes the database helper opened in initDataBase.
        mysql.close();
        super.onDestroy();
    }

}
