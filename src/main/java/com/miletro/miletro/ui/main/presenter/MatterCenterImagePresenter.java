/*
 * Sends one download record per material item. On success, it tells the view which item changed,
 * identified by the list position the caller passed in.
 */
package com.miletro.miletro.ui.main.presenter;

import com.miletro.miletro.base.mvp.BasePresenter;
import com.miletro.miletro.model.DataManager;
import com.miletro.miletro.model.http.CommonSubscriber;
import com.miletro.miletro.model.http.response.CommonResponse;
import com.miletro.miletro.ui.main.contract.MatterCenterContract;
import com.miletro.miletro.util.RxSchedulers;

import java.util.Map;

/**
 * Records downloads of material-centre items.
 */
public class MatterCenterImagePresenter extends BasePresenter<MatterCenterContract.MatterCenterView>
        implements MatterCenterContract.Presenter<MatterCenterContract.MatterCenterView> {

    /**
     * Request source, assigned only by the constructor.
     */
    private DataManager dataManager;

    public MatterCenterImagePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * @param params   id: the item's id
     * @param position the item's index, handed back to the view
     */
    public void recordDownload(Map<String, Object> params, final int position) {
        // There is no handleResult step here. The subscriber gets the whole CommonResponse and
        // checks its code itself.
        addDisposable(dataManager.recordDownload(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<CommonResponse>(mView, false) {
                    @Override
                    public void onNext(CommonResponse response) {
                        super.onNext(response);
                        // Only code 1 reaches the view, with the server's message and the position
                        // captured from the call. Any other code produces no callback, unlike the
                        // actions in MatterCommentPresenter.
                        if (response.getCode() == 1) {
                            mView.onItemUpdated(response.getMsg(), position);
                        }
                    }
                }));
    }
}
