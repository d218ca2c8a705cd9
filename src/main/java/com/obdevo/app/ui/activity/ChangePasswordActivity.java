/*
 * Lets the user change the account password from three inputs. The title bar's right-hand save
 * action checks that both new-password entries match and are not blank. It then sends the new and
 * old passwords to the server and either closes the screen on success or shows the server's
 * message on failure.
 */
package com.obdevo.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garraro.Jview.JtitleView;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordActivity extends BaseActivity {


    @Bind(R.id.oldpass)
    EditText oldpass;
    @Bind(R.id.newpass)
    EditText newpass;
    @Bind(R.id.newpass2)
    EditText newpass2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // title is not declared in this class; it is assigned from the layout before its builder
        // calls set the heading, the save text and the save listener.
        title = findViewById(R.id.title);
        title.setTitle("修改密码")
                .setShow(false,true,true,false)
                .setRightText("保存")
                .setRightListerner(new JtitleView.OnRightListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: "abc" and "abd" differ and are rejected. Two empty entries
                        // match but are blank, so they are rejected too. The old password is sent
                        // without any local check.
                        if(!newpass.getText().toString().equals(newpass2.getText().toString())
                                || StringUtils.isBlank(newpass.getText().toString())){
                            APP.mToast("新密码不一致且不能为空");
                            return;
                        }

                        Map<String ,String> map = new HashMap<>();
                        map.put("newPassword",newpass.getText().toString());
                        map.put("oldPassword",oldpass.getText().toString());

                        // The request runs on a new thread, and its result is handled on the main
                        // thread, where the toast and finish run.
                        APP.apiService.updatePassword(APP.token(),map)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())                                .subscribe(new RxSubscribe<Object>() {
                                    @Override
                                    protected void _onNext(Object o) {
                                        APP.mToast("修改成功");
                                        finish();
                                    }

                                    @Override
                                    protected void _onError(String message) {
                                        APP.mToast(message);
                                    }
                                });

                    }
                });
        setTitle("修改密码");
    }



}
