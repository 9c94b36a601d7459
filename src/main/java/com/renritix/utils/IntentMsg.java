package com.renritix.utils;

import com.renritix.ui.model.FiledDetailListModel;
import com.renritix.ui.model.SingleBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Values carried from one screen to the next (see AcUtils).
 */
public class IntentMsg implements Serializable {

    public String username;
    public String title;
    public List<FiledDetailListModel> filelds;
    public SingleBaseModel.VideoBean videoBean;
    public Integer firmId;
    public int nowVideoIndex;
}
