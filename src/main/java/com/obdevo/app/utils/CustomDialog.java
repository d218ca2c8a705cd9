/*
 * Builds a non-cancelable dialog that pages through notices followed by surveys as one sequence,
 * showing a title, the item's name and a position counter such as 2/5. The Builder collects both
 * lists through setNewsList and setExamsList, each adding its size to count. Then create inflates
 * the layout, wires the previous, next, close and open buttons, and shows the first item. One
 * running index covers both lists: positions below the notice count select a notice, and the rest
 * select a survey at index minus that count. Opening an item starts an in-app page, and for
 * notices also sends a read mark to the server.
 */
package com.obdevo.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.NewsBean;
import com.obdevo.app.ui.activity.DetailsFragmentAty;
import com.obdevo.app.ui.bean.ExamListResult;
import com.obdevo.app.ui.activity.MainFragmentActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        /**
         * Zero-based position in the combined sequence; shown as index+1 over count.
         */
        int index = 0;
        /**
         * Total of the list sizes passed to the setters; create reads both lists, so both setters
         * are called before it.
         */
        public int count = 0;
        private CustomDialog dialog;
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;
        private List<NewsBean> newsList;
        private List<ExamListResult.BodyBean.ExamListBean> examsList;
        private TextView titleTv;
        private TextView contentTv;
        private TextView indexTv;
        private Button goMessege;

        public Builder(Context context) {
            this.context = context;
        }


        public void setNewsList(List<NewsBean> newsList) {
            this.newsList = newsList;
            // Calling a setter again adds the new size on top, since count is never reset.
            count += newsList.size();
        }

        public void setExamsList(List<ExamListResult.BodyBean.ExamListBean> examsList) {
            this.examsList = examsList;
            count += examsList.size();
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            // Once create has bound contentTv, the visible text is updated at once; before that
            // the value is only stored.
            if (contentTv != null) {
                contentTv.setText(message);
            }
            return this;
        }

        public TextView getTitleTv() {
            return titleTv;
        }

        public TextView getContentTv() {
            return contentTv;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */

        public Builder setTitle(String title) {
            this.title = title;
            // Like setMessage, this changes the shown title only after create has bound titleTv.
            if (titleTv != null) {
                titleTv.setText(title);
            }
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button text from resource
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            return this;
        }


        /**
         * Set the positive button text and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public void dialogDismiss() {
            // Clearing the reference makes any further call do nothing.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }

        /**
         * Create the custom dialog
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new CustomDialog(context, R.style.Dialog);
            // Each call builds a new dialog and rebinds the TextViews, replacing any earlier
            // dialog held by the builder.
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            titleTv = layout.findViewById(R.id.title);
            contentTv = layout.findViewById(R.id.message);
            indexTv = layout.findViewById(R.id.index);
            goMessege = layout.findViewById(R.id.goMessege);
            // With 2 notices and 3 surveys the counter starts at 1/5.
            indexTv.setText(index + 1 + "/" + count);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops at the first item; the display is refreshed even when index did not
                    // move.
                    if (index != 0) {
                        index--;
                    }
                    // Notices come first; with 2 notices, index 3 selects survey 1.
                    if (newsList.size() > 0 && index < newsList.size()) {
                        titleTv.setText("通知公告");
                        contentTv.setText(newsList.get(index).getMsgName());
                    } else if (examsList.size() > 0 && index - newsList.size() < examsList.size()) {
                        titleTv.setText("调查问卷");
                        contentTv.setText(examsList.get(index - newsList.size()).getExamName());
                    }
                    indexTv.setText(index + 1 + "/" + count);
                }
            });
            layout.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops at count-1, the last item.
                    if (index != count - 1) {
                        index++;
                    }
                    if (newsList.size() > 0 && index < newsList.size()) {
                        titleTv.setText("通知公告");
                        contentTv.setText(newsList.get(index).getMsgName());
                    } else if (examsList.size() > 0 && index - newsList.size() < examsList.size()) {
                        titleTv.setText("调查问卷");
                        contentTv.setText(examsList.get(index - newsList.size()).getExamName());
                    }
                    indexTv.setText(index + 1 + "/" + count);
                }
            });
            layout.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing dialog makes a later dialogDismiss skip it.
                    dialog.dismiss();
                    dialog = null;
                }
            });
            goMessege.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts as the combined position; the survey branch turns it into a position
                    // within examsList.
                    int currentIndex = index;
                    if (newsList.size() > 0 && index < newsList.size()) {
                        DetailsFragmentAty.goHtmlAty(context, newsList.get(currentIndex).getMsgName(), newsList.get(currentIndex).getMsgContentUrl());
                        final Map<String, Object> map = new HashMap<>();
                        map.put("msgId", newsList.get(currentIndex).getId());
                        // The read mark is sent on a new thread after the page is opened, and both
                        // its result and its error are ignored.
                        APP.apiService.setReaded(APP.token(), map)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxSubscribe<Object>() {
                                    @Override
                                    protected void _onNext(Object o) {

                                    }

                                    @Override
                                    protected void _onError(String message) {

                                    }
                                });
                    } else if (examsList.size() > 0 && index - newsList.size() < examsList.size()) {
                        currentIndex = index - newsList.size();
                        // Needs APP.loginBean loaded, because the user's mobile number is appended.
                        String url = APP.htmlUrl + "researchExamAction!produceExam.action?examId="
                                + examsList.get(currentIndex).getExamId() + "&mobile=" + APP.loginBean.getStudent().getMobile();
                        DetailsFragmentAty.goHtmlAty(context, "", url);
                    }
                    // The flag is set and the dialog closed whichever branch ran, but unlike the
                    // close button the dialog reference is kept.
                    MainFragmentActivity.isShowMsg = true;
                    dialog.dismiss();
                }

            });
            // Shows the item at index, 0 on a first create, preferring notices whenever any exist.
            if (newsList.size() > 0) {
                titleTv.setText("通知公告");
                contentTv.setText(newsList.get(index).getMsgName());
            } else if (examsList.size() > 0) {
                titleTv.setText("调查问卷");
                contentTv.setText(examsList.get(index).getExamName());
            }


            dialog.setContentView(layout);
            // Back presses and outside taps do not close it; the close and open buttons do.
            dialog.setCancelable(false);
            return dialog;
        }
    }

}
