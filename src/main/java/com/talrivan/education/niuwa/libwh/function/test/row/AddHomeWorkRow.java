/*
 * Builds the list row for adding a homework item: the user picks a course type, a report type and
 * weekdays, enters a name and remarks, and the result is saved into the row's HomeworkModuleBean.
 * The constructor runs initData, which fills the type list, report types, weekdays and repeat
 * options. createView then inflates the layout and binds the course and report-type flows. getView
 * stores the holder and binds the weekday flow. Click handlers change the selection fields and
 * rebind their flow. submit reads the inputs through the holder from the last getView, saves the
 * item, and reports success or a duplicate-key error through the callbacks.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.KeyExtractor;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.exception.HomeworkItemUniqueKeyDuplicateException;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.system_event_module.SystemEventBus;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.dialog.BottomSelectDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AddHomeWorkRow extends BaseRow<HomeworkModuleBean> {

    /**
     * Type ids shown in the course flow; the flow's click handler indexes this list by position,
     * so its order must match the adapter order.
     */
    protected List<Integer> typeIds;
    protected int selectedType = 0;
    protected List<KeyValueBean> reportTypes;
    protected List<KeyValueBean> weekDays;
    /**
     * Repeat count passed to the new item. It starts as the first repeat option's number and is
     * reset to the count of selected days whenever a weekday is toggled.
     */
    protected int defaultRepeat;
    protected List<KeyValueBean> repeatOptions;
    /**
     * Number of the chosen report type; loadTypeInfo and report-type clicks set it, and it stays
     * at its previous value when no rule in loadTypeInfo picks one.
     */
    protected int selectedReportType;
    /**
     * Weekday numbers (1 to 7, matching weekDays) that are currently ticked; initData replaces
     * this list, and toggleDay adds or removes numbers in place.
     */
    protected List<Integer> selectedDays = new ArrayList<>();
    /**
     * If set, this receives the duplicate-key exception from submit; if null, submit shows the
     * exception message in a dialog.
     */
    public Callback<Exception> errorCallback;
    /**
     * Called with null after a successful save; it may be null.
     */
    public Callback saveCallback;

    /**
     * initData runs here, before the base class can call createView, so typeIds, reportTypes and
     * weekDays are filled before any adapter reads them.
     */
    public AddHomeWorkRow(Context context, HomeworkModuleBean homeworkModuleBean, Callback saveCallback, int viewType) {
        super(context, homeworkModuleBean, viewType);
        this.saveCallback = saveCallback;
        initData();
    }

    /**
     * Receives the duplicate-name error raised when the homework is saved.
     */
    public void setErrorCallback(Callback<Exception> errorCallback) {
        this.errorCallback = errorCallback;
    }

    protected void initData() {
        // A bean of type 1 supplies the full type list and the initial report types, so type 1 is
        // the starting selection.
        HomeworkModuleItemBean bean = new HomeworkModuleItemBean();
        bean.setType(1);
        typeIds = bean.toTypeArray();
        loadTypeInfo(bean);

        // Weekday labels keyed 1 (Monday) to 7 (Sunday); the key number is the value stored in
        // selectedDays.
        weekDays = new ArrayList<>();
        weekDays.add(new KeyValueBean("周一", null, 1));
        weekDays.add(new KeyValueBean("周二", null, 2));
        weekDays.add(new KeyValueBean("周三", null, 3));
        weekDays.add(new KeyValueBean("周四", null, 4));
        weekDays.add(new KeyValueBean("周五", null, 5));
        weekDays.add(new KeyValueBean("周六", null, 6));
        weekDays.add(new KeyValueBean("周日", null, 7));

        // selectedDays is built from each weekday's number, so every day starts ticked and
        // refreshDateSection's size-7 check sees a full week.
        selectedDays = CommonUtil.extractKeys(weekDays, new KeyExtractor<Integer, KeyValueBean>() {
            @Override
            public Integer extractKey(KeyValueBean entry) {
                return entry.getNumber();
            }
        });

        initRepeatOptions();
    }

    /**
     * Builds repeat options from the number of selected days, largest first. The first option uses
     * the full count under the every-day label. With 7 days the numbers are 7, 6, 5, 4, 3, 2, 1,
     * and defaultRepeat becomes 7.
     */
    protected void initRepeatOptions() {
        List<KeyValueBean> options = new ArrayList<>();
        for (int i = selectedDays.size() - 1; i >= 0; i--) {
            if (i == selectedDays.size() - 1) {
                options.add(new KeyValueBean("每天", null, selectedDays.size()));
            } else {
                options.add(new KeyValueBean(CommonUtil.toChineseNumber(i + 1) + "天", null, i + 1));
            }
        }
        this.repeatOptions = options;
        // With no selected days the list is empty, and defaultRepeat keeps its current value (0 on
        // first use).
        if (CommonUtil.isEmptyObject(this.repeatOptions) == false) {
            defaultRepeat = this.repeatOptions.get(0).getNumber();
        }
    }

    /**
     * Makes the bean's type the selected one and reloads its report types. A single report type is
     * chosen automatically; otherwise the entry whose value is "default" is chosen.
     */
    protected void loadTypeInfo(HomeworkModuleItemBean bean) {
        selectedType = bean.getType();
        reportTypes = bean.toReportTypeArray();

        if (reportTypes.size() == 1) {
            selectedReportType = reportTypes.get(0).getNumber();
        } else {
            // If several entries have the value "default", the last one wins; if none does,
            // selectedReportType is not changed.
            for (KeyValueBean kv : reportTypes) {
                if ("default".equals(kv.getValue())) {
                    selectedReportType = kv.getNumber();
                }
            }
        }
    }

    /**
     * Moves selectedType to the front of typeIds, removing its earlier copy if there is one, so
     * the chosen course is listed first.
     */
    protected void moveSelectedTypeFirst() {
        Iterator<Integer> iterator = typeIds.iterator();
        while (iterator.hasNext()) {
            Integer item = iterator.next();
            if (item == selectedType) {
                // remove(Object) is used because item is an Integer. The break right after it ends
                // the iteration, so the list is not iterated again after being changed.
                typeIds.remove(item);
                break;
            }
        }
        typeIds.add(0, selectedType);
    }

    @Override
    public View getView(int position, View cacheView, ViewGroup parent) {
        // The holder is kept in a field because collectInput and submit read the inputs through
        // it, so getView must run before submit.
        holder = (AddHomeWorkHolder) cacheView.getTag();

        refreshDateSection();
        // The shortcut name picker stays hidden, but its listener is still set; it offers the
        // configured names for the current type and writes the chosen one into the name field.
        holder.shortcutEditView.setVisibility(View.GONE);
        holder.shortcutEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSelectDialog.newInstance((ArrayList) UserDataManager.getInstance().getGlobalConfig().homeworkParam(selectedType).getNames(), new Callback<String>() {
                    @Override
                    public void execute(String name) {
                        holder.nameInput.setText(name);
                    }
                }).show(getFragmentManagerOrDefault(), null);
            }
        });

        return null;
    }

    boolean expanded = false;

    AddHomeWorkHolder holder;

    private void refreshDateSection() {
        // the date section is always shown expanded
        if (true) {
            expanded = true;
        }
        // expanded is set just above, so the weekday flow is shown and the advanced-setting link
        // is hidden.
        if (expanded || selectedDays.size() != 7) {
            holder.advancedSettingView.setVisibility(View.GONE);
            holder.dateRootLayout.setVisibility(View.VISIBLE);
            setupWeekdayFlow(holder.dateFlow);
        } else {
            holder.advancedSettingView.setVisibility(View.VISIBLE);
            holder.dateRootLayout.setVisibility(View.GONE);
            // Clicking the link sets expanded and redraws this section, showing the weekday flow.
            holder.advancedSettingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expanded = true;
                    refreshDateSection();
                }
            });
        }
    }

    /**
     * Binds one check item per weekday; ticked state comes from selectedDays.
     */
    private void setupWeekdayFlow(final FlowLayout flowLayout) {
        flowLayout.setFlowLayoutAdapter(new FlowLayoutAdapter<KeyValueBean>(getContext(), weekDays, R.layout.flow_item_check_box) {
            @Override
            public void bindView(int position, final KeyValueBean keyValueBean, View itemView) {
                View root = itemView.findViewById(R.id.root);
                TextView title = (TextView) itemView.findViewById(R.id.tv_title);
                title.setText(keyValueBean.getKey());

                ImageView selectFlag = (ImageView) itemView.findViewById(R.id.iv_select_flag);
                if (isDaySelected(keyValueBean)) {
                    selectFlag.setImageResource(R.drawable.icon_check_box_select);
                    title.setTextColor(Color.parseColor("#333333"));
                } else {
                    selectFlag.setImageResource(R.drawable.icon_radio_button_no_select);
                    title.setTextColor(Color.parseColor("#999999"));
                }
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click toggles the day, then sets a new adapter on the same flow so
                        // every check mark is redrawn. It then sets defaultRepeat to the new day
                        // count; for example, unticking Saturday and Sunday from a full week gives
                        // 5.
                        toggleDay(keyValueBean);
                        setupWeekdayFlow(flowLayout);
                        defaultRepeat = selectedDays.size();
                    }
                });
            }
        });
    }

    /**
     * Linear search comparing int values, so Integer identity never matters.
     */
    private boolean isDaySelected(KeyValueBean day) {
        boolean result = false;
        for (Integer i : selectedDays) {
            if (i.intValue() == day.getNumber()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Removes the day's number if it is present, otherwise appends it. Returning right after
     * remove avoids iterating a changed list.
     */
    private void toggleDay(KeyValueBean day) {
        Iterator<Integer> iterator = selectedDays.iterator();
        while (iterator.hasNext()) {
            Integer i = iterator.next();
            if (i.intValue() == day.getNumber()) {
                selectedDays.remove(i);
                return;
            }
        }
        selectedDays.add(day.getNumber());
    }

    /**
     * Returns null after showing a dialog when the name is empty or no day is ticked; submit
     * treats null as "nothing to save". On success it hides the keyboard and builds the item from
     * the current selections.
     */
    public HomeworkModuleItemBean collectInput() {
        String name = holder.nameInput.getText().toString();
        String remarks = holder.remarksInput.getText().toString();
        if (CommonUtil.isEmptyObject(name)) {
            AlertConfirmDialog.createWithText(getContext(), "请输入作业名称");
            return null;
        }
        int reportType = selectedReportType;

        // Sorting happens in place, so the saved list and selectedDays itself end up in ascending
        // day order.
        Collections.sort(selectedDays);
        if (CommonUtil.isEmptyObject(selectedDays)) {
            AlertConfirmDialog.createWithText(getContext(), "未勾选作业日期");
            return null;
        }
        KeyboardUtil.hideSoftInput(holder.nameInput);
        return createHomeworkItem(selectedType, reportType, name, remarks, selectedDays, defaultRepeat);
    }

    /**
     * Subclasses can override this to build a different item; remarks are set separately because
     * the constructor takes no remarks argument.
     */
    protected HomeworkModuleItemBean createHomeworkItem(int type, int reportType, String name, String remarks, List<Integer> selectedDays, int defaultRepeat) {
        HomeworkModuleItemBean r = new HomeworkModuleItemBean(type,
                reportType, name, selectedDays, defaultRepeat, null, 0L, null, null);
        r.setRemarks(remarks);
        return r;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View cacheView = getInflater().inflate(R.layout.row_add_home_work, null);
        // This local holder shadows the field, and the listeners set here capture it; getView
        // assigns the field later from the view tag.
        final AddHomeWorkHolder holder = new AddHomeWorkHolder();
        cacheView.setTag(holder);
        holder.rootView = cacheView;
        holder.dateRootLayout = (LinearLayout) holder.findView(cacheView, R.id.ll_date_root);
        holder.dateFlow = (FlowLayout) holder.findView(cacheView, R.id.fl_date);
        holder.moreButton = (TextView) holder.findView(cacheView, R.id.tv_see_more);

        holder.reportTypeLayout = holder.findView(cacheView, R.id.llReportType);
        holder.reportTypeFlow = (FlowLayout) holder.findView(cacheView, R.id.fl_report_type_root);
        holder.findView(cacheView, R.id.fl_report_type_root);

        holder.courseFlow = (FlowLayout) holder.findView(cacheView, R.id.fl_course);
        holder.nameLabel = (TextView) holder.findView(cacheView, R.id.tvName);
        holder.nameInput = (EditText) holder.findView(cacheView, R.id.et_name);
        holder.remarksInput = (EditText) holder.findView(cacheView, R.id.edtRemarks);
        holder.remarksLayout = holder.findView(cacheView, R.id.llRemarks);
        holder.advancedSettingView = (TextView) holder.findView(cacheView, R.id.tv_advanced_setting);

        com.selnedor.android.util.ActivityUtils.TextViewUtil.underline(holder.advancedSettingView);

        holder.shortcutEditView = (TextView) holder.findView(cacheView, R.id.tv_shortcut_edit_select);
        holder.courseTitleView = (TextView) holder.findView(cacheView, R.id.tvCourseTitle);
        holder.nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The key is consumed only for an unspecified or search action that comes with a
                // key event. It then just hides the keyboard; other actions fall through to the
                // default handling.
                if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) && event != null) {
                    KeyboardUtil.hideSoftInput(v);
                    return true;
                }
                return false;
            }
        });

        setupCourseFlow(holder);
        setupReportTypeFlow(holder);

        // With a single course type there is nothing to expand, so the more button is hidden.
        if (typeIds.size() == 1) {
            holder.moreButton.setVisibility(View.GONE);
        }

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is chosen from the state before the flip. A single-line flow is about
                // to expand, so it shows the collapse text; otherwise it shows the more text.
                if (holder.courseFlow.isSingleline()) {
                    holder.moreButton.setText("收起");
                } else {
                    holder.moreButton.setText("更多");
                }
                holder.courseFlow.setSingleline(!holder.courseFlow.isSingleline());
                setupCourseFlow(holder);
            }
        });

        return cacheView;
    }

    protected void setupReportTypeFlow(final AddHomeWorkHolder holder) {
        // The report-type section is always hidden, but its adapter and click handler are still
        // bound, so selectedReportType keeps the value from loadTypeInfo.
        holder.reportTypeLayout.setVisibility(View.GONE);

        holder.reportTypeFlow.setFlowLayoutAdapter(new FlowLayoutAdapter<KeyValueBean>(getContext(), reportTypes, R.layout.item_report_type) {
            @Override
            public void bindView(int position, final KeyValueBean keyValueBean, View itemView) {
                TextView titleTv = (TextView) itemView.findViewById(R.id.tv_report_type);
                ImageView selectFlagIv = (ImageView) itemView.findViewById(R.id.iv_select);
                titleTv.setText(keyValueBean.getKey());
                if (keyValueBean.getNumber() == selectedReportType) {
                    selectFlagIv.setImageResource(R.drawable.icon_radio_button_select);
                } else {
                    selectFlagIv.setImageResource(R.drawable.icon_radio_button_no_select);
                }
            }
        });
        // A click records the choice for tracking, stores its number and rebinds the flow so the
        // radio marks follow selectedReportType.
        holder.reportTypeFlow.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                KeyValueBean kv = reportTypes.get(position);
                TrackManager.getInstance().trackClick("上报完成类型: " + kv.getKey());
                selectedReportType = kv.getNumber();
                setupReportTypeFlow(holder);
            }
        });
    }

    protected void setupCourseFlow(final AddHomeWorkHolder holder) {
        holder.courseFlow.setFlowLayoutAdapter(new FlowLayoutAdapter<Integer>(getContext(), typeIds, R.layout.item_flow_textview) {
            @Override
            public void bindView(int position, Integer type, View itemView) {
                TextView titleTv = (TextView) itemView.findViewById(R.id.tv_item_name);
                // Compares the unboxed Integer with the int field, so the value is compared and
                // not the object.
                if (type == selectedType) {
                    titleTv.setTextColor(Color.WHITE);
                    titleTv.setBackgroundResource(R.drawable.shape_blue_bg);
                } else {
                    titleTv.setTextColor(Color.parseColor("#999999"));
                    titleTv.setBackgroundResource(R.drawable.shape_ececec_circle_line);

                }
                titleTv.setText(HomeworkModuleItemBean.toTypeDesc(type, 0));
            }
        });
        holder.courseFlow.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Choosing a course reloads its report types through loadTypeInfo. Both flows are
                // then rebound, because the course highlight and the report-type list both change.
                Integer type = typeIds.get(position);
                HomeworkModuleItemBean bean = new HomeworkModuleItemBean();
                bean.setType(type);
                loadTypeInfo(bean);
                setupCourseFlow(holder);
                setupReportTypeFlow(holder);
            }
        });
    }

    /**
     * Adds the item to the row's module bean through HomeworkPlanManager; a duplicate unique key
     * is raised as the checked exception that submit handles.
     */
    protected void saveHomework(HomeworkModuleItemBean homeworkModuleBean) throws HomeworkItemUniqueKeyDuplicateException {
        HomeworkPlanManager.getInstance().addHomeworkItem(getData(), homeworkModuleBean, -1);
    }

    /**
     * Runs the steps in order: validate, save, success callback, event-bus notification. When the
     * key is a duplicate, the callback and notification are skipped and the error goes to
     * errorCallback or to a dialog.
     */
    public void submit() {
        HomeworkModuleItemBean item = collectInput();
        if (item != null) {
            try {
                saveHomework(item);
                if (saveCallback != null) {
                    saveCallback.execute(null);
                }
                SystemEventBus.getInstance().onStart2();
            } catch (HomeworkItemUniqueKeyDuplicateException e) {
                if (errorCallback != null) {
                    errorCallback.execute(e);
                } else {
                    AlertConfirmDialog.createWithText(getContext(), e.getMessage());
                }
            }
        }

    }

    /**
     * View references filled once in createView and reused on every bind through the view tag.
     */
    protected class AddHomeWorkHolder extends ViewHolder {
        protected EditText nameInput;
        protected FlowLayout reportTypeFlow;
        protected FlowLayout courseFlow;
        protected EditText remarksInput;

        protected TextView advancedSettingView;
        protected TextView shortcutEditView;
        protected LinearLayout dateRootLayout;
        protected FlowLayout dateFlow;
        protected TextView moreButton;
        protected TextView courseTitleView;
        protected TextView nameLabel;
        View remarksLayout;
        View reportTypeLayout;
    }

}
