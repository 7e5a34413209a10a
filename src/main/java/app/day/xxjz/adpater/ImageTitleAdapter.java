/*
 * Binds banner items to pages. The banner library asks onCreateHolder for a page view inflated
 * from banner_image_title, then calls onBindView with the DataBean for that position to fill its
 * image and title. The holder looks up both child views once, so binding only sets values.
 */
package app.day.xxjz.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.day.xxjz.R;
import app.day.xxjz.bean.DataBean;

/**
 * Banner pages of an image with its title.
 */
public class ImageTitleAdapter extends BannerAdapter<DataBean, ImageTitleAdapter.ImageTitleHolder> {

    public ImageTitleAdapter(List<DataBean> datas) {
        super(datas);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's pager adds the view to its parent itself.
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, DataBean data, int position, int size) {
        // getImageRes is a drawable resource id, so setImageResource loads it directly.
        holder.imageView.setImageResource(data.getImageRes());
        holder.title.setText(data.getTitle());
    }

    static class ImageTitleHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView title;

        ImageTitleHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.bannerTitle);
        }
    }
}
