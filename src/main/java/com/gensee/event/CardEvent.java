package com.gensee.event;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This serializes the paper id and, for each user, whether the answer was correct.
 */
public class CardEvent extends EventTask {

    private String id;
    private List<CardItemRet> rets;

    public CardEvent() {
        super("response-card");

    }

    @Override
    public StringBuilder toJson(StringBuilder sb) throws JSONException {
        // Base fields are written first.
        super.toJson(sb);
        putValue(sb, "paperId", id);
        // answerList is left out entirely when rets is null or empty.
        if (rets != null && rets.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i=0; i<rets.size(); i++) {
                CardItemRet ret = rets.get(i);
                JSONObject retObj = creatObject();
                // Both values are sent as strings, for example "42" and "true".
                retObj.put("userid", String.valueOf(ret.userId));
                retObj.put("isCorrect", String.valueOf(ret.isCorrect));

                jsonArray.put(i, retObj);
            }
            putJSONObjValue(sb, "answerList", jsonArray.toString());
        }

        return sb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRets(List<CardItemRet> rets) {
        this.rets = rets;
    }

    public static class CardItemRet {
        private long userId;
        private boolean isCorrect;
        public CardItemRet(long userId, boolean isCorrect) {
            this.userId = userId;
            this.isCorrect = isCorrect;
        }
    }
}
