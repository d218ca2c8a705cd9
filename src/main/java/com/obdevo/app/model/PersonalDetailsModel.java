package com.obdevo.app.model;

import android.content.Context;

import com.garraro.Jbase.BaseModel;
import com.obdevo.app.contract.PersonalDetailsContract;

/** Model type of the personal details screen, which saves through the API itself. */
public class PersonalDetailsModel extends BaseModel<PersonalDetailsContract.View> {

    public PersonalDetailsModel(Context context, PersonalDetailsContract.View view) {
        super(context, view);
    }
}
