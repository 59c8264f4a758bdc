package com.zentario.mobile.im_huanxin.widget;

import com.zentario.mobile.dao.EaseChatListItemClickDao;
import com.zentario.mobile.im_huanxin.domain.EaseCreateModel;

/**
 * Hands the conversation list's actions between screens: the delete dialog reports the row to
 * delete to the conversation list, and the "create" menu reports the chosen entry to the chat
 * tab.
 */
public class EaseChatInterFace {

    private static EaseChatInterFace instance;

    private EaseChatDelete easeChatDelete;
    private CreateEaseOrOther createEaseOrOther;

    private EaseChatInterFace() {
    }

    public static synchronized EaseChatInterFace getInstance() {
        if (instance == null) {
            instance = new EaseChatInterFace();
        }
        return instance;
    }

    /**
     * The conversation list now shown.
     */
    public void addeaseChatDelete(EaseChatDelete easeChatDelete) {
        this.easeChatDelete = easeChatDelete;
    }

    /**
     * The delete dialog confirmed: the list deletes that row.
     */
    public void operaeaseChatDelete(int position) {
        if (easeChatDelete != null) {
            easeChatDelete.delete(position);
        }
    }

    public void setCreateEaseOrOther(CreateEaseOrOther createEaseOrOther) {
        this.createEaseOrOther = createEaseOrOther;
    }

    /**
     * An entry of the "create" menu was chosen.
     */
    public void operaCreateEaseOrOther(EaseCreateModel model) {
        if (createEaseOrOther != null) {
            createEaseOrOther.createEaseOrOther(model);
        }
    }

    public interface EaseChatDelete extends EaseChatListItemClickDao {
        void delete(int position);
    }

    public interface CreateEaseOrOther {
        void createEaseOrOther(EaseCreateModel model);
    }
}
