package com.ss.android.ugc.aweme.common;

/**
 * Joins a BaseModel to a BaseView: sendRequest loads the model and shows loading; when the model
 * is done, onSuccess (by default loadData) or onFailure (by default onError) runs.
 */
public class BasePresenter<M extends BaseModel, V extends BaseView> implements ItemListener {
    protected M model;
    protected V view;

    public void setModel(M model) {
        bindModel(model);
    }

    @SuppressWarnings("unchecked")
    public void bindModel(M model) {
        if (this.model != null) {
            this.model.removeNotifyListener(this);
        }
        this.model = model;
        if (model != null) {
            model.addNotifyListener(this);
        }
    }

    public M getModel() {
        return model;
    }

    public void bindView(V view) {
        this.view = view;
    }

    /** Detaches the model: this presenter no longer hears from it. */
    public void unbindModel() {
        if (model != null) {
            model.removeNotifyListener(this);
            model = null;
        }
    }

    public void unBindView() {
        this.view = null;
    }

    public boolean isBindView() {
        return view != null;
    }

    public boolean isLoading() {
        return model != null && model.isLoading();
    }

    /** False when there is no model or it refused to load. */
    public boolean sendRequest(Object... args) {
        if (model == null || !model.load(args)) {
            return false;
        }
        showLoading();
        return true;
    }

    public void showLoading() {
    }

    public void loadData() {
    }

    @Override
    public void onSuccess() {
        loadData();
    }

    @Override
    public final void onFailed(Exception e) {
        onFailure(e);
    }

    public void onFailure(Exception e) {
        onError(e);
    }

    public void onError(Exception e) {
    }

    public void release() {
        if (model != null) {
            model.removeNotifyListener(this);
        }
        view = null;
    }
}
