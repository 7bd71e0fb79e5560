/*
 * Fetches a price group for one type_id and shows it as a single RecyclerView list. onCreateView
 * finds the list and starts the GET request. onSucess matches request code 28 and flattens every
 * clothes group's details into one raw list. It then appends up to three trailing rows (a
 * ServiceFlow, a ServiceFeatureBean and a ServiceStep) when their source fields are present, and
 * builds the adapter over that mixed list.
 */
package com.calderex.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetFragment;
import com.calderex.order.adapter.GoHomeWashListAdapter;
import com.calderex.order.model.LuxuryPriceListBean;
import com.calderex.order.model.ServiceFeatureBean;
import com.calderex.order.model.ServiceFlow;
import com.calderex.order.model.ServiceStep;
import com.calderex.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoHomeWashFragment extends BaseNetFragment {

    RecyclerView recyclerView;
    private GoHomeWashListAdapter goHomeWashListAdapter;
    /**
     * A raw list that mixes detail items with the trailing beans; GoHomeWashListAdapter receives
     * this same list object.
     */
    private List list = new ArrayList();
    private int type_id;

    public static final GoHomeWashFragment newInstance(int type_id) {
        GoHomeWashFragment f = new GoHomeWashFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_id", type_id);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type_id = getArguments().getInt("type_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gohome_wash, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.goHomeWashList);
        getInfo();
        return view;
    }

    public void getInfo() {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("type_id", "" + type_id);
        // category_id is fixed at 61 for every request; only type_id varies.
        stringMap.put("category_id", "61");
        // Request code 28 links this call to its branch in onSucess.
        httpGet(28, Constants.GET_LUXURY_CLOTHES_GROUP, stringMap);
    }

    @Override
    public void onSucess(int requestCode, String s, boolean isJson) {
        super.onSucess(requestCode, s, isJson);
        if (requestCode == 28) {
            LuxuryPriceListBean.LuxuryPriceGroup ledger2 = JSON.parseObject(s, LuxuryPriceListBean.LuxuryPriceGroup.class);
            // The list is cleared first, so a repeated response does not add a second copy of the
            // rows.
            list.clear();
            // clothes is read without a null check; an empty clothes list simply adds no detail
            // rows.
            for (int i = 0; i < ledger2.clothes.size(); i++) {
                list.addAll(ledger2.clothes.get(i).details);
            }
            ServiceFlow serviceFlow = new ServiceFlow();
            // The flow row needs both text and image lists plus at least one text. For example,
            // three service_process entries with a null service_process_img add no flow row.
            if (ledger2.service_process != null && ledger2.service_process_img != null && ledger2.service_process.size() != 0) {
                List<String> serviceFlows = new ArrayList();
                serviceFlows.addAll(ledger2.service_process);
                List<String> images1 = new ArrayList();
                images1.addAll(ledger2.service_process_img);
                serviceFlow.setImage(images1);
                serviceFlow.setTexts(serviceFlows);
                list.add(serviceFlow);
            }
            ServiceFeatureBean serviceFeatureBean = new ServiceFeatureBean();
            List<String> serviceFeatures = new ArrayList();
            // Unlike the flow row, an empty but non-null selling_point list still adds a feature
            // row.
            if (ledger2.selling_point != null) {
                serviceFeatures.addAll(ledger2.selling_point);
                serviceFeatureBean.setServiceFeature(serviceFeatures);
                list.add(serviceFeatureBean);
            }
            ServiceStep serviceStep = new ServiceStep();
            // A non-null selling_step, even an empty one, adds the step row, which is always the
            // last row when present.
            if (ledger2.selling_step != null) {
                serviceStep.setImage(ledger2.selling_step);
                list.add(serviceStep);
            }
            // Each response creates a new adapter and layout manager rather than updating the
            // previous adapter.
            goHomeWashListAdapter = new GoHomeWashListAdapter(list, getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(goHomeWashListAdapter);
        }
    }
}
