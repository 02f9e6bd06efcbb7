/*
 * Shows the lock-screen background choices in a two-column grid and lets the user either pick one
 * or add a picture from the device. The list is read on a background thread, and the grid's
 * adapter is then built on the main thread. Tapping an item saves it as the lock-screen background
 * and leaves the screen. The add button opens a system image picker; the chosen picture is stored
 * and the grid is reloaded.
 */
package vn.welvarel.lockscreen.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.ui.adapter.NewUIBackgroundSettingAdapter;
import vn.welvarel.lockscreen.ui.entity.ImageBackground;
import vn.welvarel.lockscreen.utils.FileHelper;
import vn.welvarel.lockscreen.utils.ImageBackgroundHelper;
import vn.welvarel.lockscreen.utils.ItemDecoration;

public class NewUIBackgroundSettingFragment extends BaseFragment implements NewUIBackgroundSettingAdapter.OnRecyclerViewItemClick {

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    public final static int PICK_IMAGE = 9999;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rvBackground)
    RecyclerView rvBackground;
    /**
     * Replaced as a whole by each background read; the adapter receives whichever list is current
     * when it is built.
     */
    private List<ImageBackground> mList = new ArrayList<>();
    private NewUIBackgroundSettingAdapter mAdapter;


    public NewUIBackgroundSettingFragment() {
    }

    public static NewUIBackgroundSettingFragment newInstance() {
        Bundle args = new Bundle();
        NewUIBackgroundSettingFragment fragment = new NewUIBackgroundSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving goes through the host activity's back handling, the same path as
                // onItemClick uses after a choice.
                mActivity.onBackPressed();
            }
        });
        updateScreen();
    }

    /**
     * Each call starts a fresh read and ends with a fresh adapter, so it also serves as the reload
     * after a picture is added.
     */
    private void updateScreen() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // Runs off the main thread, so only the list field is written here; all view work
                // waits for onPostExecute.
                mList = ImageBackgroundHelper.readData(mActivity);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The screen may have been left while reading; its views are unbound then.
                if (rvBackground == null)
                    return;
                mAdapter = new NewUIBackgroundSettingAdapter(mActivity, mList, NewUIBackgroundSettingFragment.this);

                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                rvBackground.setLayoutManager(layoutManager);
                rvBackground.setHasFixedSize(true);
                // The spacing decoration is added once; otherwise each reload would stack another
                // 4-unit spacing on the same RecyclerView.
                if (rvBackground.getItemDecorationCount() == 0)
                    rvBackground.addItemDecoration(new ItemDecoration(4, 2));
                rvBackground.setItemAnimator(new DefaultItemAnimator());
                rvBackground.setAdapter(mAdapter);
                super.onPostExecute(aVoid);
            }
        }.execute();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_background_setting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void getArgument(Bundle bundle) {

    }

    @Override
    protected boolean isShowAd() {
        return true;
    }

    @Override
    public void onItemClick(ImageBackground item, int position) {
        Log.d("TheNT", "TheNT: onItemClick: item: " + item + "------- Pos: " + position);
        // The choice is saved before the screen closes, so the lock screen sees it once the user
        // is back.
        ImageBackgroundHelper.saveImageBackgroundForLockScreen(mActivity, item);
        Toast.makeText(mActivity, "Background is selected", Toast.LENGTH_SHORT).show();
        mActivity.onBackPressed();
    }

    @Override
    public void onAddClick() {
        Log.d("TheNT", "TheNT: onAddClick ");
        pickImage();
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, missing data or a different request code changes nothing and only
        // reaches the base handler.
        if (data!= null && resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE)
        {
            List<ImageBackground> list = new ArrayList<>();
            // FileHelper turns the returned content URI into a path, which is wrapped as a
            // one-item list for addData before the grid reloads.
            ImageBackground item = new ImageBackground(FileHelper.getPath(mActivity, data.getData()));
            list.add(item);
            ImageBackgroundHelper.addData(mActivity, list);
            updateScreen();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
