/*
 * Collects up to four photos for one assignment and shows a read bean as a single row. A
 * take-photo tap in the grid calls openPhotoPicker, which launches the album while fewer than four
 * photos exist. Results are added through addPhoto and pushed to the grid by refreshPhotoAdapter.
 * showReadBean defers binding through whenReady, and the pending callback reaches bindReadBean
 * through applyReadBean.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.PigaiPhotoGridAdapter;
import com.talrivan.education.niuwa.libwh.function.english.row.PigaiTrainRow;
import com.talrivan.education.niuwa.libwh.function.test.album.AlbumActivity;

import java.util.ArrayList;
import java.util.List;

public class PicPigaiTrainFragment extends BaseFragment {
    /**
     * addPhoto never grows this past four entries, and callers of getPhotos share this same list.
     */
    List<PathUrlBean> photos = new ArrayList();
    private PigaiPhotoGridAdapter photoAdapter;
    private RecyclerView photoRecycler;
    Button uploadButton;

    // Lets the pending show callback reach the private binding method.
    static void applyReadBean(PicPigaiTrainFragment fragment, LinearLayout llContainer, TikuReadBean b) {
        fragment.bindReadBean(llContainer, b);
    }

    public static PicPigaiTrainFragment newInstance() {
        PicPigaiTrainFragment fragment = new PicPigaiTrainFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pic_pigai_train;
    }

    @Override
    protected void onViewReady() {
        this.uploadButton = (Button) findView(R.id.btnUpload);
        this.photoRecycler = (RecyclerView) findView(R.id.rv_take_photo);
        // Orientation 0 is horizontal, so the photos scroll sideways.
        this.photoRecycler.setLayoutManager(new LinearLayoutManager(getHostActivity(), 0, false));
        this.photoAdapter = new PigaiPhotoGridAdapter(getHostActivity());
        this.photoRecycler.setAdapter(this.photoAdapter);
        this.photoAdapter.setListener(new PhotoPickerListener(this));
    }

    final void openPhotoPicker() {
        TrackManager.getInstance().trackClick("\u9009\u62e9\u62cd\u7167: ");
        // The album opens with request code 148 only below four photos; at four, a message is
        // shown instead.
        if (this.photos.size() < 4) {
            AlbumActivity.launchWithoutCrop(getHostActivity(), 148);
        } else {
            ErrorDisplayUtils.showMessage("\u4e00\u4e2a\u4f5c\u4e1a\u6700\u591a\u6dfb\u52a04\u5f20\u56fe\u7247");
        }
    }

    public void showReadBean(TikuReadBean b) {
        whenReady(new PicPigaiBindCallback(this, b));
    }

    void bindReadBean(LinearLayout llContainer, TikuReadBean b) {
        llContainer.setBackgroundResource(R.drawable.shape_ffffff_5_radius_bg);
        // Clearing comes first, so a null bean leaves the container empty with only the
        // background.
        llContainer.removeAllViews();
        if (b != null) {
            PigaiTrainRow row = new PigaiTrainRow(getContext(), b, 0);
            // The row builds and fills its own view at position 0, which is then added to the
            // container.
            View view = row.createView(llContainer, 0);
            row.getView(0, view, null);
            llContainer.addView(view);
        }
    }

    public Button getUploadButton() {
        return this.uploadButton;
    }

    public void addPhoto(String url, String key, int width, int height) {
        // Photos past the fourth are not stored.
        if (this.photos.size() < 4) {
            this.photos.add(new PathUrlBean(url, key, width, height));
        } else {
            ClientContext.getInstance().getClock().removeKey("\u6700\u591a\u6dfb\u52a04\u5f20\u56fe");
        }
    }

    public List<PathUrlBean> getPhotos() {
        return this.photos;
    }

    public void refreshPhotoAdapter() {
        // Needs onViewReady to have created photoAdapter.
        this.photoAdapter.setItems(this.photos);
        this.photoAdapter.notifyDataSetChanged();
    }

    public List<PathUrlBean> getMaskedPhotos() {
        // Selects photos with an empty url and gives each a doubling mask in list order: the first
        // gets 2, the second 4, the third 8. Photos that have a url are skipped and do not advance
        // the mask.
        List<PathUrlBean> maskedPhotos = new ArrayList();
        int mask = 1;
        for (PathUrlBean bean : this.photos) {
            if (CommonUtil.isEmptyObject(bean.getUrl())) {
                mask *= 2;
                bean.setMask(mask);
                maskedPhotos.add(bean);
            }
        }
        return maskedPhotos;
    }

    public void removePhoto(PathUrlBean pathUrlBean) {
        // Removal uses the list's equality check, and null is ignored.
        if (pathUrlBean != null) {
            this.photos.remove(pathUrlBean);
        }
    }
}
