/*
 * Fragment that shows either the last graded result for a question or a prompt to photograph one,
 * above a horizontal strip of up to four picked photos. showTikuable sets the header, the result
 * row and the button labels, and it resets the photo list. Callers then change the photos through
 * addPhoto and removePhoto and must call refreshPhotos to show them, because those two methods
 * only change the list. The same list instance is shared with the adapter and with callers of
 * getPhotos, and getMaskedPhotos tags the photos whose URL is still empty.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.handler.Handler_Runnable;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.PigaiPhotoGridAdapter;
import com.talrivan.education.niuwa.libwh.function.english.row.Pigai707TrainRow;
import com.talrivan.education.niuwa.libwh.function.test.album.AlbumActivity;

import java.util.ArrayList;
import java.util.List;

public class PigaiTrainFragment extends BaseFragment {
    Button uploadButton;
    TextView titleView;
    private RecyclerView photoList;

    private PigaiPhotoGridAdapter photoAdapter;

    Tikuable tikuable;
    /**
     * Live photo list that is handed as-is to the adapter and returned by getPhotos; addPhoto caps
     * it at four entries.
     */
    List<PathUrlBean> photos=new ArrayList<>();

    public static PigaiTrainFragment newInstance()
    {
        PigaiTrainFragment fragment=new PigaiTrainFragment();
        Bundle bundle=new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_707_pigai_train;
    }

    @Override
    protected void onViewReady() {
        titleView=(TextView) findView(R.id.tvHead);
        uploadButton=(Button) findView(R.id.btnUpload);



        photoList = (RecyclerView) findView(R.id.rv_take_photo);
        photoList.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        photoAdapter =new PigaiPhotoGridAdapter(getHostActivity());
        photoList.setAdapter(photoAdapter);

        // Taps on the take-photo cell in the grid come back into pickPhoto through this listener.
        photoAdapter.setListener(new PhotoPickListener(this));


    }

    final void pickPhoto() {
        TrackManager.getInstance().trackClick("\u9009\u62e9\u62cd\u7167: ");
        // Four is the same cap that addPhoto uses, so the album opens only while a slot is free.
        if (photos.size() < 4) {
            AlbumActivity.launch(getHostActivity(), 148);
        } else {
            ErrorDisplayUtils.showError("\u4e00\u4e2a\u4f5c\u4e1a\u6700\u591a\u6dfb\u52a04\u5f20\u56fe\u7247");
        }
    }



    public void showTikuable(Tikuable tikuable)
    {

        // The runnable reads the tikuable argument captured here, and the field is assigned only
        // on the non-null path.
        whenReady(new Handler_Runnable() {
            @Override
            public void run_handler() {
                // A null tikuable hides the whole fragment view and leaves the stored tikuable and
                // the photos unchanged.
                if(tikuable==null)
                {
                    getView().setVisibility(View.GONE);
                }else{

                    getView().setVisibility(View.VISIBLE);
                    // toDParam is checked for null before its TikuReadBean is read, so a missing
                    // parameter falls through to the no-result branch.
                    TikuReadBean tikuReadBean= tikuable.toDParam() == null ? null : tikuable.toDParam().getTikuReadBean();
                    PigaiTrainFragment.this.tikuable=tikuable;
                    if(tikuReadBean!=null) {
                        LinearLayout linearLayout = (LinearLayout) PigaiTrainFragment.this.findView(R.id.llRow);
                        renderRow(linearLayout, tikuReadBean);
                        titleView.setText("上次批改情况");
                        uploadButton.setText("重拍再批");
                    }else{
                        // Passing null still clears the row container, so a result row from an
                        // earlier call does not remain.
                        renderRow((LinearLayout) PigaiTrainFragment.this.findView(R.id.llRow), null);
                        // The title text depends on whether the tikuable has a valid picture path.
                        titleView.setText(CommonUtil.isValid(tikuable.picPath())? "或者照完形题":"或者照进行批改");
                        uploadButton.setText("拍题练习");
                    }
                    // Each tikuable that is shown starts with an empty photo strip.
                    photos.clear();
                    refreshPhotos();
                }

            }
        });
    }




    /**
     * Sets the container's background and removes its children on every call, then builds one row,
     * binds it at position 0 and adds it only when a result is given.
     */
    private void renderRow(LinearLayout linearLayout, TikuReadBean tikuReadBean) {
        linearLayout.setBackgroundResource(R.drawable.shape_ffffff_5_radius_bg);
        linearLayout.removeAllViews();
        if(tikuReadBean!=null) {
            Pigai707TrainRow row = new Pigai707TrainRow(getContext(), tikuReadBean, 0);
            View view = row.createView(linearLayout, 0);
            row.getView(0, view, null);
            linearLayout.addView(view);
        }
    }

    public Button getUploadButton() {
        return uploadButton;
    }

    /**
     * Adds a photo only while fewer than four are held, and it does not refresh the adapter.
     */
    public void addPhoto(String path, String url, int width, int height) {
        if(photos.size()<4)
        {
            photos.add(new PathUrlBean(path, url, width, height));
        }else {
            ClientContext.getInstance().getClock().removeKey("\u6700\u591a\u6dfb\u52a04\u5f20\u56fe");
        }
    }

    public List<PathUrlBean> getPhotos() {
        return photos;
    }

    /**
     * Rebinds the adapter to the current list and redraws the whole strip.
     */
    public void refreshPhotos() {
        photoAdapter.setItems(photos);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the photos whose URL is empty and writes a distinct power-of-two mask onto each
     * shared bean. For photos [no URL, URL, no URL] the masks are 2 and 4, because the mask
     * doubles before each assignment and skipped photos do not advance it.
     */
    public List<PathUrlBean> getMaskedPhotos() {
        List<PathUrlBean> list=new ArrayList<>();
        int mask=1;
        for(PathUrlBean pathUrlBean:photos)
        {
            if(CommonUtil.isEmptyObject(pathUrlBean.getUrl()))
            {
                mask=2*mask;
                pathUrlBean.setMask(mask);
                list.add(pathUrlBean);
            }
        }
        return list;
    }

    /**
     * Removes by equality and ignores a null bean; the strip updates only after refreshPhotos is
     * called.
     */
    public void removePhoto(PathUrlBean bean) {
        if(bean!=null)
        {
            photos.remove(bean);
        }
    }
}
