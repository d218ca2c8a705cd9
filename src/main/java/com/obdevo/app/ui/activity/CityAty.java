/*
 * A one-entry city picker showing the signed-in student's address. Tapping it returns ResultOK
 * with no data.
 */
package com.obdevo.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.ui.BaseActivity;

/** City choice for ExamListAct: the student's own address; a tap returns ResultOK. */
public class CityAty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        setTitle("选择城市");
        TextView city = findViewById(R.id.city);
        // This reads APP.loginBean, so it needs a completed sign-in first.
        city.setText(APP.loginBean.getStudent().getAddress());
        city.setOnClickListener(v -> {
            setResult(ResultOK);
            finish();
        });
    }
}
