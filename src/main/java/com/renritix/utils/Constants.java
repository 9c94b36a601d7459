package com.renritix.utils;

import com.renritix.ui.model.AllVideoModel;
import com.renritix.ui.model.CtrTaskHistoryModel;
import com.renritix.ui.model.SingleBaseModel;

import java.util.List;

/**
 * Values shared between screens.
 */
public class Constants {

    /**
     * Whether the equipment of the field last tapped is online ("在线").
     */
    public static boolean OnLine;

    /**
     * Camera access token (mobileGetAccessToken).
     */
    public static String accessToken;

    /**
     * Gives the platform token for the web pages (answer: {"access_token": ...}).
     */
    public static String TokenUrl = "http://platform-server.example/api/app/appApi/getToken";

    public static List<AllVideoModel> allVideoModels;

    /**
     * Monitoring history shown by CtrHistoryDetailAc.
     */
    public static CtrTaskHistoryModel demoDetails;

    /**
     * Camera played by the video screen.
     */
    public static SingleBaseModel.VideoBean videoBean;

    /**
     * Width of a controller-type tab (a quarter of the screen).
     */
    public static int width;
    public static int screenWidth;
    /**
     * Selected controller-type tab.
     */
    public static int select_position;
}
