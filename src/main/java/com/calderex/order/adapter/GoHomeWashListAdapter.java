/*
 * Shows a mixed list in a RecyclerView, where the runtime class of each element picks its row: a
 * clothing price item, an image URL string, a service flow, a service feature set or a service
 * step image. getItemViewType maps the element's class to one of the five integer type fields.
 * onCreateViewHolder inflates the matching layout and holder for that type. onBindViewHolder then
 * dispatches on the holder's class to the matching setBind method, casting the same list element.
 * Every bind shares the list and the context, and images are loaded through Glide with the
 * adapter's context.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calderex.activity.R;
import com.calderex.order.model.LuxuryPriceListBean;
import com.calderex.order.model.ServiceFeatureBean;
import com.calderex.order.model.ServiceFlow;
import com.calderex.order.model.ServiceStep;

import java.util.List;

public class GoHomeWashListAdapter extends RecyclerView.Adapter {

    /**
     * Type codes are returned by getItemViewType and compared in onCreateViewHolder, so they must
     * stay distinct. Any value other than these five, such as the -1 from getItemViewType, falls
     * into the final else branch there.
     */
    private int CLOTH_TYPE = 0;
    private int IMAGE_TYPE = 1;
    private int SERVICE_FLAW_TYPE = 2;
    private int SERVICE_FERATURE_TYPE = 3;
    private int SERVICE_STEP_TYPE = 4;
    /**
     * Raw list of mixed elements. The class of each element, not its position, decides its row
     * type, so the elements can come in any mix and order.
     */
    private List list;
    private Context context;

    public GoHomeWashListAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each branch inflates with attachToRoot false so the RecyclerView attaches the row
        // itself. An unrecognised type gets the service steps layout and holder in the last
        // branch, the same as SERVICE_STEP_TYPE.
        if (viewType == CLOTH_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_gohomewah_cloth, parent, false);
            ClothHolder clothHolder = new ClothHolder(view);
            holder = clothHolder;
        } else if (viewType == IMAGE_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_image, parent, false);
            ImageHolder imageHolder = new ImageHolder(view);
            holder = imageHolder;
        } else if (viewType == SERVICE_FLAW_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.service_flow, parent, false);
            ServiceFlowHolder serviceFlowHolder = new ServiceFlowHolder(view);
            holder = serviceFlowHolder;
        } else if (viewType == SERVICE_FERATURE_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.service_feature, parent, false);
            ServiceFeatureHolder serviceFeatureHolder = new ServiceFeatureHolder(view);
            holder = serviceFeatureHolder;
        } else if (viewType == SERVICE_STEP_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.service_steps, parent, false);
            ServiceStepsHolder serviceFeatureHolder = new ServiceStepsHolder(view);
            holder = serviceFeatureHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.service_steps, parent, false);
            ServiceStepsHolder serviceFeatureHolder = new ServiceStepsHolder(view);
            holder = serviceFeatureHolder;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The checks are separate ifs, but each holder is a distinct class, so only one matches.
        // Each cast of list.get(position) relies on getItemViewType having chosen the holder from
        // that same element's class, so the list must not be altered between those calls without
        // notifying the adapter.
        if (holder instanceof ClothHolder) {
            setBindClothHolder((ClothHolder) holder, (LuxuryPriceListBean.LuxuryClothe) list.get(position));
        }
        if (holder instanceof ImageHolder) {
            setBindImageHolder((ImageHolder) holder, (String) list.get(position));
        }
        if (holder instanceof ServiceFlowHolder) {
            setBindServiceHolder((ServiceFlowHolder) holder, (ServiceFlow) list.get(position));
        }
        if (holder instanceof ServiceFeatureHolder) {
            setBindServiceFeatureHolder((ServiceFeatureHolder) holder, (ServiceFeatureBean) list.get(position));
        }
        if (holder instanceof ServiceStepsHolder) {
            setBindServiceStepsHolder((ServiceStepsHolder) holder, (ServiceStep) list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Rows map one to one onto list elements; no header or footer rows are added.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins. An element of none of the five classes
        // yields -1.
        if (list.get(position) instanceof LuxuryPriceListBean.LuxuryClothe) {
            return CLOTH_TYPE;
        } else if (list.get(position) instanceof String) {
            return IMAGE_TYPE;
        } else if (list.get(position) instanceof ServiceFlow) {
            return SERVICE_FLAW_TYPE;
        } else if (list.get(position) instanceof ServiceFeatureBean) {
            return SERVICE_FERATURE_TYPE;
        } else if (list.get(position) instanceof ServiceStep) {
            return SERVICE_STEP_TYPE;
        }
        return -1;
    }

    /**
     * 衣物 绑定数据
     *
     * @param holder
     * @param clothe
     */
    public void setBindClothHolder(ClothHolder holder, LuxuryPriceListBean.LuxuryClothe clothe) {
        // The price text is built as "￥" + price + "/" + unit, so price 25 with unit 件 shows
        // "￥25/件".
        holder.clothPrice.setText("￥" + clothe.price + "/" + clothe.unit);
        holder.clothName.setText(clothe.clothes_name);
        Glide.with(context)
                .load(clothe.image)
                .into(holder.clothImage);
    }


    /**
     * ImageView 绑定数据
     *
     * @param holder
     * @param url
     */
    public void setBindImageHolder(ImageHolder holder, String url) {
    }

    /**
     * 服务流程 绑定数据
     *
     * @param holder
     * @param serviceFlow
     */
    public void setBindServiceHolder(ServiceFlowHolder holder, ServiceFlow serviceFlow) {
        // The placeholder drawable is decoded only to read its pixel size. Every flow image is
        // then overridden to that width and height, so loaded images match the placeholder: a
        // 120x90 placeholder makes each Glide request 120x90.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_fuwuliucheng);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // One LayoutParams instance, with weight 1 and centre gravity, is shared by every added
        // image and caption. The n steps therefore split each row's width evenly, and the image
        // row lines up with the caption row column by column.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        // Holders are recycled, so both rows are emptied first. Without this, a rebound holder
        // would keep the previous flow's steps and add the new ones after them.
        holder.imgs.removeAllViews();
        holder.texts.removeAllViews();
        // The loop length comes from the image list, and the caption at the same index is read for
        // each image. getTexts() therefore needs at least as many entries as getImage().
        for (int i = 0; i < serviceFlow.getImage().size(); i++) {
            ImageView imageView = new ImageView(context);
            Glide.with(context)
                    .load((String) serviceFlow.getImage().get(i))
                    .placeholder(R.drawable.icon_fuwuliucheng)
                    .override(w, h)
                    .into(imageView);
            TextView textView = new TextView(context);
            textView.setText((CharSequence) serviceFlow.getTexts().get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(R.color.textflow));
            holder.imgs.addView(imageView, layoutParams);
            holder.texts.addView(textView, layoutParams);
        }

    }

    /**
     * 服务特点 绑定数据
     *
     * @param holder
     * @param bean
     */
    public void setBindServiceFeatureHolder(ServiceFeatureHolder holder, ServiceFeatureBean bean) {
        // A recycled holder still contains the earlier feature rows, so the container is emptied
        // before one luxury_server_superiority row is inflated for each feature string.
        holder.features.removeAllViews();
        for (int i = 0; i < bean.getServiceFeature().size(); i++) {
            View view = View.inflate(context, R.layout.luxury_server_superiority, null);
            TextView textView = (TextView) view.findViewById(R.id.luxury_server_superiority_text);
            textView.setText((CharSequence) bean.getServiceFeature().get(i));
            holder.features.addView(view);
        }
    }


    /**
     * 服务步骤 绑定数据
     *
     * @param holder
     * @param bean
     */
    public void setBindServiceStepsHolder(ServiceStepsHolder holder, ServiceStep bean) {
        // DiskCacheStrategy.SOURCE makes Glide keep the originally fetched data on disk rather
        // than the resized result.
        Glide.with(context)
                .load(bean.getImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.steps);
    }


    /**
     * 衣物
     */
    public class ClothHolder extends RecyclerView.ViewHolder {
        private ImageView clothImage;
        private TextView clothName;
        private TextView clothPrice;

        public ClothHolder(View itemView) {
            super(itemView);
            clothImage = (ImageView) itemView.findViewById(R.id.cloth_image);
            clothName = (TextView) itemView.findViewById(R.id.cloth_name);
            clothPrice = (TextView) itemView.findViewById(R.id.cloth_price);
        }
    }

    /**
     * 图片
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;


        public ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(com.ccb.esafeexptp.R.id.image);
        }


    }

    /**
     * 服务流程
     */
    public class ServiceFlowHolder extends RecyclerView.ViewHolder {
        /**
         * imgs holds the row of step images and texts holds the row of captions.
         * setBindServiceHolder fills both in parallel, index by index.
         */
        private LinearLayout imgs;
        private LinearLayout texts;

        public ServiceFlowHolder(View itemView) {
            super(itemView);

            imgs = (LinearLayout) itemView.findViewById(R.id.luxury_serverflow_imgs);
            texts = (LinearLayout) itemView.findViewById(R.id.luxury_serverflow_texts);
        }
    }


    /**
     * 服务特点
     */
    public class ServiceFeatureHolder extends RecyclerView.ViewHolder {

        /**
         * Container that receives one inflated row per feature string on each bind.
         */
        private LinearLayout features;

        public ServiceFeatureHolder(View itemView) {
            super(itemView);
            features = (LinearLayout) itemView.findViewById(R.id.luxury_detail_serverfeature);
        }
    }


    /**
     * 服务步骤
     */
    public class ServiceStepsHolder extends RecyclerView.ViewHolder {
        /**
         * Single image showing the service steps, loaded from ServiceStep.getImage().
         */
        private ImageView steps;

        public ServiceStepsHolder(View itemView) {
            super(itemView);
            steps = (ImageView) itemView.findViewById(R.id.luxury_detail_maintain);
        }
    }


}
