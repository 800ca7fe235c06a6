package com.garnorio.ccpay.utils.community;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the community module's screens (subject detail, plate detail, comment menu),
 * which are not rebuilt here: each is a plain dialog naming what it would open.
 */
public class CommunityModuleUtils {

    public static void startSubjectDetail(Context context, String title, String subjectId) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(subjectId).show();
    }

    public static void startPlateDetail(Context context, String plateName, String plateId) {
        new AlertDialog.Builder(context).setTitle(plateName).setMessage(plateId).show();
    }

    /**
     * A menu titled with the floor: reply to subjectName and, when canDel, delete. An item only
     * closes it.
     */
    public static void showCommentDialog(Context context, String floor, String dest, String destId,
            String subjectName, boolean canDel) {
        String reply = "Reply to " + subjectName;
        String[] items = canDel ? new String[]{reply, "Delete"} : new String[]{reply};
        new AlertDialog.Builder(context).setTitle(floor).setItems(items, null).show();
    }
}
