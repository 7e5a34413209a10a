/*
 * Builds the home tab: an image banner, four shortcut tiles that each open a different listing
 * screen, and a job list loaded from the server. onCreateView wires the views, creates the shared
 * OkHttpClient, then starts the list request; the request's callback fills workListBeans on the UI
 * thread and builds a fresh WNTJAdpater over it. Tapping a job opens its detail screen, and if the
 * "login" preferences say the user is logged in, it first posts a charge request with the stored
 * user id. On the first run, a notice dialog is shown once.
 */
package app.day.xxjz.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.R;
import app.day.xxjz.activity.JzxqActivity;
import app.day.xxjz.activity.Type1Activity;
import app.day.xxjz.activity.Type2Activity;
import app.day.xxjz.activity.TypeActivity;
import app.day.xxjz.activity.TypeJskzActivity;
import app.day.xxjz.activity.UserHttpsActivity;
import app.day.xxjz.adpater.ImageTitleAdapter;
import app.day.xxjz.adpater.WNTJAdpater;
import app.day.xxjz.bean.DataBean;
import app.day.xxjz.bean.SpeacClickBean;
import app.day.xxjz.bean.WorkListReturnBean;
import app.day.xxjz.bean.workListBean;
import app.day.xxjz.util.MyDialog;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class QMainFragment extends Fragment implements View.OnClickListener{

    RecyclerView recyclerView;
    private WNTJAdpater typeWorkAdpater;
    /**
     * Backing list shared by the list callback, the adapter and the item-click handler; it is only
     * appended to on the UI thread, and positions passed to the click handler index straight into
     * it.
     */
    List<workListBean.DataBean> workListBeans;
    /**
     * Must be built before initDate or spaceClick run, since both enqueue calls on it.
     */
    public OkHttpClient client;//okhttp
    /**
     * Holds the "login" preferences, which are read for isLogin and userId on item clicks and
     * written with isRead by the notice dialog.
     */
    SharedPreferences sp;

    private Banner banner;

    private LinearLayout lay_rm,lay_qyzz,lay_xyzp,lay_cdpf;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.frag_q_main,container,false);
        banner =view.findViewById(R.id.banner);
        banner.setAdapter(new ImageTitleAdapter(DataBean.getTestData()));
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, (int) BannerUtils.dp2px(12)));

        // Ties the banner to this fragment's lifecycle so the banner library can react to start,
        // stop and destroy events.
        banner.addBannerLifecycleObserver(this);


        lay_rm=view.findViewById(R.id.lay_rm);
        lay_rm.setOnClickListener(this);

        lay_qyzz=view.findViewById(R.id.lay_qyzz);
        lay_qyzz.setOnClickListener(this);

        lay_xyzp=view.findViewById(R.id.lay_xyzp);
        lay_xyzp.setOnClickListener(this);


        lay_cdpf=view.findViewById(R.id.lay_cdpf);
        lay_cdpf.setOnClickListener(this);




        //进来初始化okhttpclient
        client = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
        workListBeans=new ArrayList<workListBean.DataBean>();
        // Requires the fragment to be attached, because getActivity() is dereferenced directly
        // here.
        sp=getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        recyclerView=view.findViewById(R.id.recycler_view1);
        // The list view is configured before the request starts, because the request's callback
        // sets an adapter on recyclerView.
        initRecyclerView();//初始化列表
        initDate();
        init();
        //首次运行时弹出须知对话框
        SharedPreferences preferences = getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install, with no key stored, shows the dialog; the flag is
        // cleared right after the dialog is shown, whichever button the user presses later.
        boolean isFirstRun = preferences.getBoolean("isFirstRun", true);
        SharedPreferences.Editor editor = preferences.edit();
        if(isFirstRun) {
            showNoticeDialog();
            editor.putBoolean("isFirstRun", false);
            // commit writes synchronously, so the flag is stored before the view is returned.
            editor.commit();
        }
        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.lay_rm:
                startActivity(new Intent(getContext(),TypeJskzActivity.class));
                break;

            case R.id.lay_qyzz:
                startActivity(new Intent(getContext(),Type1Activity.class));

                break;

            case R.id.lay_xyzp:
                startActivity(new Intent(getContext(),TypeActivity.class));

                break;

            case R.id.lay_cdpf:
                startActivity(new Intent(getContext(),Type2Activity.class));

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        //使用线性列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // At this point typeWorkAdpater has not been built yet; the adapter that shows rows is
        // created and set in initDate's success callback.
        recyclerView.setAdapter(typeWorkAdpater);
    }

    /**
     * 获取简单工作信息
     */
    private void initDate() {

        // Asks for channel 1, page 1, up to 1000 rows in a single request, so every row arrives at
        // once and there is no paging here.
        WorkListReturnBean workListReturnBean = new WorkListReturnBean();
        workListReturnBean.setChannelId(1);
        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(1000);
        Gson gson = new Gson();
        String json = gson.toJson(workListReturnBean);
        Log.w("json",json);

        MediaType m= MediaType.parse("application/json; charset=utf-8");
        // FormBody.create resolves to the inherited RequestBody.create, so the body is the raw
        // JSON text with the JSON media type, not form fields.
        RequestBody body = FormBody.create(m, json);
        Request request = new Request.Builder().url("http://app.jobs.example/app.ashx?action=GetCommonListByJson").post(body).build();

        Call call = client.newCall(request);

        // enqueue runs the call on OkHttp's worker thread; both callbacks below therefore run off
        // the UI thread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->",""+e.toString());
            }

            @Override

            public void onResponse(Call call, Response response) throws IOException {
                // If the fragment has been detached while the call ran, the response is closed to
                // release its connection and nothing else is touched.
                if(getActivity() == null){ //已离开本页
                    response.close();
                    return;
                }
                if(response.isSuccessful()) {

                    // string() reads the whole body and closes it; this is done on the worker
                    // thread before the UI-thread hop.
                    final String result = response.body().string();
                    Log.w("成功！",result);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            workListBean workBean = JSON.parseObject(result, workListBean.class);
                            Log.w("请求数据", JSON.toJSONString(workBean));
                            // Each row is stamped with its index in this response before it is
                            // appended; for 3 rows the positions are 0, 1, 2.
                            for (int i = 0; i < workBean.getData().size(); i++) {
                                workBean.getData().get(i).setPostion(i);
                                workListBeans.add(workBean.getData().get(i));
                            }
                            // A new adapter is built over the same shared list and then attached,
                            // replacing whatever adapter the list view had before.
                            initAdapter();
                            recyclerView.setAdapter(typeWorkAdpater);
                            typeWorkAdpater.notifyDataSetChanged();
                        }
                    });

                }else{
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(),"请求失败",Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        });
    }


    /**
     * 初始化适配器
     */
    private void initAdapter(){
        Log.w("workListBeans", JSON.toJSONString(workListBeans));
        // The adapter is given the shared list itself, so later appends to workListBeans show up
        // after notifyDataSetChanged.
        typeWorkAdpater = new WNTJAdpater(R.layout.item_x_wntj, workListBeans,getContext());
        //设置动画
        typeWorkAdpater.openLoadAnimation();
        //设置缩放动画
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater.setNewData(workListBeans);
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                //判断boolean是否登录
                if(sp.getBoolean("isLogin",false)){
                    try{
                        // The charge request is only enqueued, not awaited, so the detail screen
                        // opens immediately; userId falls back to 0 when it is not stored.
                        spaceClick(sp.getInt("userId",0),workListBeans.get(position).getId());
                        // Both branches open the same detail screen with the job id and IsOpen set
                        // to 1; only the charge call differs.
                        startActivity(new Intent(getContext(),JzxqActivity.class).putExtra("id",workListBeans.get(position).getId()).putExtra("IsOpen",1));
                    }catch (Exception e){
                        // Any exception here, such as a position outside workListBeans, is logged,
                        // and the tap does nothing further.
                        Log.w("e",e.getMessage());
                    }
                }else {

                    try{
                        startActivity(new Intent(getContext(),JzxqActivity.class).putExtra("id",workListBeans.get(position).getId()).putExtra("IsOpen",1));
                    }catch (Exception e){
                        Log.w("e",e.getMessage());
                    }

                }

            }
        });
        typeWorkAdpater.setPreLoadNumber(1);

    }

    /**
     * 用户点击扣除积分
     */
    private void spaceClick(int userId,int id){
        SpeacClickBean speacClickBean=new SpeacClickBean();
        // Channel 4 is sent with the user id in the Id field and the job id in JobId.
        speacClickBean.setChannelId(4);//设置app渠道ID
        speacClickBean.setId(userId);
        speacClickBean.setJobId(id);

        Gson gson = new Gson();
        String json = gson.toJson(speacClickBean);
        Log.w("json",json);

        MediaType m= MediaType.parse("application/json; charset=utf-8");
        RequestBody body = FormBody.create(m, json);
        Request request = new Request.Builder().url("http://app.jobs.example/app.ashx?action=UpdateOrderByJson").post(body).build();

        Call call = client.newCall(request);

        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->",""+e.toString());
            }

            @Override

            public void onResponse(Call call, Response response) throws IOException {
                // On success the reply is only logged; nothing in this fragment changes.
                if(response.isSuccessful()) {

                    final String result = response.body().string();
                    Log.w("扣费成功！",result);

                }else{
                    response.close();
                    // Unlike the list callback, this branch does not check whether the fragment is
                    // still attached before calling getActivity().
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(),"请求失败",Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        });
    }
    private void init() {
    }

    /**
     * 获取状态栏高度
     * @return 状态栏高度，找不到时为0
     */
    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, which leaves result at
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     *  弹出dialog
     */
    private void showNoticeDialog() {

        View v= LayoutInflater.from(getContext()).inflate(R.layout.user_mast_know1,null);

        final MyDialog builder=new MyDialog(getContext(), 0, 0, v,
                R.style.MyDialog);
        // With cancelling turned off, back presses and outside taps do not close the dialog; only
        // the two buttons dismiss it.
        builder.setCancelable(false);
        Button btn_no= v.findViewById(R.id.btn_no_xian_ss);
        Button btn_yes= v.findViewById(R.id.btn_yes_xiaxian_ss);
        TextView user_http=v.findViewById(R.id.user_http);
        TextView user_hide=v.findViewById(R.id.user_hide);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes the dialog; no preference is written.
                builder.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting records isRead = 1 in the "login" preferences; apply writes in the
                // background.
                sp.edit().putInt("isRead",1).apply();
                builder.dismiss();
            }
        });


        user_http.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links open UserHttpsActivity, and the tag extra picks the page: 1 here, 2
                // for the other link.
                startActivity(new Intent(getContext(),UserHttpsActivity.class).putExtra("tag",1));
            }
        });

        user_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),UserHttpsActivity.class).putExtra("tag",2));
            }
        });

        builder.show();

    }
}
