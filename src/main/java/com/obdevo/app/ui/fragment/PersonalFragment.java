package com.obdevo.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garraro.Jbase.BaseFragment;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.ui.activity.Notice_Act;
import com.obdevo.app.ui.activity.OnLineDesignAct;
import com.obdevo.app.ui.activity.PersonalDetailsAty;
import com.obdevo.app.ui.activity.SystemAty;
import com.obdevo.app.utils.StringUtils;

/**
 * Tab "我的": shows the signed-in student from APP.loginBean and opens the personal screens,
 * one row each. MainFragmentActivity refreshes APP.loginBean and calls init() when the tab is chosen.
 */
public class PersonalFragment extends BaseFragment {
    ImageView imgHead;
    TextView tvName;
    TextView tvLoginName;
    TextView tvAgent;

    @Override
    protected void onCreat() {
        setContentView(R.layout.fragment_personal);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        imgHead = view.findViewById(R.id.img_head);
        tvName = view.findViewById(R.id.tv_name);
        tvLoginName = view.findViewById(R.id.tv_loginName);
        tvAgent = view.findViewById(R.id.tv_agent);
        view.findViewById(R.id.tv_personalDetails).setOnClickListener(v -> goActivity(PersonalDetailsAty.class));
        view.findViewById(R.id.tv_notice).setOnClickListener(v -> goActivity(Notice_Act.class));
        view.findViewById(R.id.tv_design).setOnClickListener(v -> goActivity(OnLineDesignAct.class));
        view.findViewById(R.id.tv_system).setOnClickListener(v -> goActivity(SystemAty.class));
        return view;
    }

    @Override
    public void init() {
        if (APP.loginBean == null) return;
        LoginBean.StudentBean student = APP.loginBean.getStudent();
        tvName.setText(student.getStudentName());
        // The login name, or the mobile when there is no login name.
        tvLoginName.setText(StringUtils.isBlank(student.getLoginName()) ? student.getMobile() : student.getLoginName());
        tvAgent.setText(student.getAgent() != null ? student.getAgent().getAgentName() : "");
        // The head picture, else the face photo; with neither the layout's icon stays.
        String pic = StringUtils.isBlank(student.getIcon()) ? student.getFaceUrl() : student.getIcon();
        if (!StringUtils.isBlank(pic)) {
            Glide.with(getActivity()).load(pic).placeholder(R.drawable.ic_man).into(imgHead);
        }
    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }
}
