// Stand-in for the Gensee SDK's AbsTaskRet: the answer to a player request.
package com.gensee.taskret;

public abstract class AbsTaskRet {

    /** ret is the request's result, desc says what it was about. */
    public abstract void onTaskRet(Object ret, String desc);
}
