/*
 * Shows recorded report data as a scrollable line chart of scores for recent days or months, with
 * a bottom sheet that details the selected point. Loading starts in loaodDataBy30 or getEnd12,
 * which ask UserViewModel for local reports over a range ending today. showViewData then draws the
 * shared top-level lists lines, date30Lis and lineDay30. Each chart click or default pick sets
 * selectDay and selectLastDay before loadSelectData fills the views from reporDayModel or
 * reporYearModel. isDay chooses day or month data throughout, the
 * DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT event reloads the current range, and initBehavior sizes
 * the bottom sheet and slides the activity's bar_rl and fab_rl views as the sheet moves.
 */
package cn.telvedor.mylove.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telvedor.mylove.AppContext
import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.BrushDurationModel
import cn.telvedor.mylove.action.entity.ReporDayModel
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.adapter.ReportProcessAdapter
import cn.telvedor.mylove.databinding.FragmentRecordBinding
import cn.telvedor.mylove.util.ble.date30Lis
import cn.telvedor.mylove.util.ble.end12Year
import cn.telvedor.mylove.util.ble.end30Day
import cn.telvedor.mylove.util.ble.lineDay30
import cn.telvedor.mylove.util.ble.lines
import cn.telvedor.mylove.util.ble.reporDayModel
import cn.telvedor.mylove.util.ble.reporYearModel
import cn.telvedor.mylove.util.viewutil.LiveBtnAnimUtil
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventRecords
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.LGary
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils
import com.jonas.jgraph.DisplayUtil
import com.jonas.jgraph.inter.OnGraphItemListener

/**
 * loadSelectData reads selectDay, selectLastDay and isDay, so any code that changes them and wants
 * the views to match has to call it afterwards.
 */
class RecordFragment() :BaseViewBingFragment<FragmentRecordBinding>(){

    /**
     * Once-only flags: the first upward scroll of the sheet calls UmengEventRecords(3) in day mode
     * or UmengEventRecords(6) in month mode, and later scrolls in that mode skip the call.
     */
    private var isAddDay:Boolean=false
    private var isAdd: Boolean=false
    /**
     * Both heights are in pixels and set in initBehavior; peekHeight starts at 100dp and is
     * replaced once the layout has been measured.
     */
    private var screenHeight = 0
    private var peekHeight = 0

    /**
     * Assigned in initBehavior, which initView calls first, so the callbacks that use it with !!
     * run after it is set.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Created on first access; getViewModel hands the same instance to the base fragment.
     */
    internal val mViewModel: UserViewModel by lazy(RecordUserViewModelFactory(this, null, null))

    /**
     * Type 1 adapter for the duration rows; stays null until initView, so calls through ?. before
     * then do nothing.
     */
    var reportProcesAdapter:ReportProcessAdapter?=null
    /**
     * Type 2 adapter for the overpressure rows, created inside initView's binding block.
     */
    var overPressAdapter:ReportProcessAdapter?=null

    /**
     * Hyphen-separated year-month-day: the no-data branch of loadSelectData splits it on "-" and
     * reads parts 1 and 2 as month and day.
     */
    internal var selectDay:String=""
    /**
     * Date of the point before selectDay; empty means there is none, and the score difference is
     * then taken against 0.
     */
    private var selectLastDay:String=""
    /**
     * true shows daily reports from reporDayModel, false shows monthly reports from
     * reporYearModel.
     */
    internal var isDay:Boolean=true
    /**
     * Filled from R.array.cus_step_month in initView and indexed by month number minus 1, so month
     * "03" reads index 2.
     */
    var monthList:MutableList<String>?=ArrayList()
    override fun getUserBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentRecordBinding {
        // Inflates with the fragment's own layoutInflater and no parent container, so the passed
        // inflater and container are not used.
        return FragmentRecordBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * filter is 1 for the 30-day range and 2 for the 12-month range, as the two callers pass it;
     * the fragment is the lifecycle owner of the observation.
     */
    private fun loaodDataByLocal(nowDate:String,startDate:String,filter:Int) {
        mViewModel.getLocalReportByDay(startDate,nowDate).observe(this, RecordLocalDataObserver(this, filter, startDate, nowDate))
    }

    //绘制折线图并加载默认选中日的报告
    @SuppressLint("SetTextI18n")
    internal fun showViewData(filter:Int){
        LGary.e("xx","  绘图 开始------")
        // Needs the view binding to exist; this method must run only while the view is alive.
        val sugRecodeLine = binding!!.sugRecodeLine
        // The lists are built newest first and rebuilt before each call; reversed here so the newest
        // point is on the right.
        lines.reverse()
        sugRecodeLine.feedData(lines)
        // After the reversal the last index is the newest point, so the chart opens on the
        // right-hand end.
        sugRecodeLine.setmSelected(lines.size - 1)//默认选中项
        sugRecodeLine.setSelectedMode(1)//设置单选模式，传入选项个数 s
        // Seven points show at once and the rest are reached by scrolling.
        sugRecodeLine.setVisibleNums(7)
        sugRecodeLine.setScrollAble(true)
        sugRecodeLine.setYaxisValues(100,10)
        sugRecodeLine.setLineShowStyle(4)
        sugRecodeLine.setShaderAreaColors(Color.parseColor("#FFFFBF85"),Color.parseColor("#FF303030"))
        sugRecodeLine.setLineMode(0)
        sugRecodeLine.setLinePointRadio(DisplayUtil.dpToPx(4))
        sugRecodeLine.setNormalColor(Color.parseColor("#FFFFD9B6"))
        LGary.e("xx","  绘图 --------"+ lines.size)
        //刷新
        sugRecodeLine.aniShow_growing()

        sugRecodeLine.setOnGraphItemListener(object :
            OnGraphItemListener{

            override fun onItemClick(position: Int) {
                LGary.e("xx","  绘图 position------ "+position)
                // -1 is treated as no item; any other position replaces the selection and reloads
                // the details.
                if (position!=-1){
                    LGary.e("xx","  绘图 position------ "+ date30Lis.get(position))

                    // Chart positions count from the left of the reversed data, while date30Lis
                    // stays newest first; with 30 dates, position 29 maps to index 0, the newest
                    // date.
                    selectDay=date30Lis.get(date30Lis.size-1-position)
                    // Position 0 is the oldest point, so no earlier date exists to compare with.
                    if (position==0){
                        selectLastDay=""
                    }else{
                        // The entry one step older in date30Lis; for position 29 of 30 this is
                        // index 1.
                        selectLastDay=date30Lis.get(date30Lis.size-1-position+1)
                    }

                    loadSelectData()
                }
            }

            override fun onItemLongClick(postion: Int) {
            }
        })

        // Default previous date is the second-newest entry, which assumes date30Lis holds at least
        // two dates; loadDefaultDayReport may replace it.
        selectLastDay=date30Lis.get(1)

        LGary.e("xx","  绘图 end------")

        loadDefaultDayReport()

    }

    /**
     * Scans lineDay30 from index 0 for the first point whose score is above 0, selects it and the
     * point after it as the comparison, and moves the chart selection to the mirrored index. With
     * scores 0, 0, 55 at indices 0 to 2, selectDay becomes lineDay30[2].date and selectLastDay
     * lineDay30[3].date. The chart index uses date30Lis.size, so both lists are expected to share
     * length and order. If no score is positive, selectDay keeps its earlier value and
     * loadSelectData still runs.
     */
    fun loadDefaultDayReport(){

        for(i in lineDay30.indices){
            if (lineDay30[i].score>0){
                selectDay=lineDay30[i].date
                selectLastDay=if (i+1<lineDay30.size) lineDay30[i+1].date else ""
                binding?.sugRecodeLine?.setmSelected(date30Lis.size -1-i)//默认选中项
                LGary.e("xx","selectDay "+selectDay)
                break
            }
        }
        loadSelectData()
    }

    /**
     * Range runs from end30Day to today's date from DateUtil.StringData; the day difference is
     * only logged.
     */
    internal fun loaodDataBy30(){
        val nowDate= DateUtil.StringData()
        val startDate= end30Day
        LGary.e("xx","loaodDataBy30 nowDate "+nowDate+"  startDate "+startDate+" "+DateUtil.getDayDiff(nowDate,startDate))
        loaodDataByLocal(nowDate,startDate,1)
    }

    /**
     * Same as loaodDataBy30 but from end12Year and with filter 2.
     */
    internal fun getEnd12(){
        val nowDate= DateUtil.StringData()
        val startDate= end12Year
        LGary.e("xx","getEnd12 nowDate "+nowDate+"  startDate "+startDate+" "+DateUtil.getDayDiff(nowDate,startDate))
        loaodDataByLocal(nowDate,startDate,2)
    }

    @SuppressLint("SetTextI18n")
    fun loadSelectData(){
        var moduleInfo:MutableList<ReporDayModel>
        // Day mode matches the full date; month mode compares only year and month, so any day
        // inside a month selects that month's reports.
        if (isDay){

            moduleInfo=reporDayModel.filter { DateUtil.getYMD(it.reportTime)==selectDay }.toMutableList()

        }else{
            moduleInfo=reporYearModel.filter { DateUtil.getYM(it.reportTime)==DateUtil.getYM(selectDay) }.toMutableList()
        }
        LGary.e("loadSelectData","selectDay "+selectDay+"  moduleInfo "+moduleInfo.size+" selectLastDay"+selectLastDay)

        //前一天
        var dayScoreDiff:Int=0

        // With an empty selectLastDay the difference base stays 0 and the full score shows as the
        // change.
        if (selectLastDay.length>0)
        {
            var  moduleInfo2:MutableList<ReporDayModel>
            if (isDay){
                moduleInfo2=reporDayModel.filter { DateUtil.getYMD(it.reportTime)==selectLastDay }.toMutableList()
            }else{
                moduleInfo2=reporYearModel.filter { DateUtil.getYM(it.reportTime)==DateUtil.getYM(selectLastDay) }.toMutableList()
            }


            if (!moduleInfo2.isEmpty()){
                // Only the first report matching the previous date supplies the comparison score.
                dayScoreDiff=moduleInfo2[0].dayScore
            }
            LGary.e("loadSelectData","selectLastDay "+moduleInfo2+"  moduleInfo "+moduleInfo.size+" dayScoreDiff "+dayScoreDiff)
        }

        binding?.let {
            // Progress is cleared first so the no-data branch leaves both at zero.
            it.cpOne.setProgress(0)
            it.cpTwo.setProgress(0)
            it.daytipTv.setText(if(isDay) getContext()?.getResources()?.getString(R.string.brush_record_hit_6) else getContext()?.getResources()?.getString(R.string.brush_record_hit_5))
            LGary.e("xx","moduleInfo.isNotEmpty() "+moduleInfo.isNotEmpty())
            // Matching reports fill the views; an empty result goes to the else branch, which
            // writes zero values.
            if (moduleInfo.isNotEmpty()){

                it.nodataRl.visibility= View.GONE
                it.reportdataLl.visibility=View.VISIBLE

                // Every match writes to the same views, so when several reports match, the last
                // one in the list is what stays on screen.
                moduleInfo.forEach { data->
                    val diff=data.dayScore-dayScoreDiff
                    // A rise gets a " +" prefix; zero or a drop prints as is. Scores 80 against 72
                    // show " +8", 70 against 72 show "-2".
                    if (diff>0){
                        it.daytipValueTv.setText(" +"+diff)
                    }else{
                        it.daytipValueTv.setText(""+diff)
                    }
                    reportProcesAdapter?.setList(data.durationList)
                    overPressAdapter?.setList(data.overproogressList)

                    binding?.let {
                        // reportTime split on "-": part 0 is the year, part 1 the month, part 2
                        // the day; toInt drops leading zeros, so day "07" shows as 7.
                        val moduleArt= data.reportTime.split("-".toRegex()).toTypedArray()
                        it.cpOne.setProgress(data.dayAverage)
                        it.cpTwo.setProgress(data.dayUniformit)
                        if (isDay){
                            it.dayTv.setText(monthList?.get(moduleArt[1].toInt()-1))
                            it.monthTv.setText(monthList?.get(moduleArt[1].toInt()-1)+"."+moduleArt[2].toInt())
                        }else{
                            it.dayTv.setText(moduleArt[0])
                            it.monthTv.setText(monthList?.get(moduleArt[1].toInt()-1))
                        }

                        // Animates dayscoreTv toward dayScore, while othersocreTv gets the plain
                        // number.
                        LiveBtnAnimUtil.rotateAnim(it.dayscoreTv,data.dayScore)
                        it.othersocreTv.setText(""+data.dayScore)

                        // Month mode shows the brush time and count blocks; day mode shows the
                        // remind blocks instead.
                        it.brushTimeRl.visibility=if (isDay) View.GONE else View.VISIBLE
                        it.brushCountLl.visibility=if (isDay) View.GONE else View.VISIBLE
                        it.remindHs.visibility=if (isDay) View.VISIBLE else View.GONE
                        it.remindTitleLl.visibility=if (isDay) View.VISIBLE else View.GONE

                        it.brushCountTv.setText(""+data.avgBrushCount+ getContext()?.getResources()?.getString(R.string.brush_other_hit_7))
                        it.flossCountTv.setText("+"+data.flossing+ getContext()?.getResources()?.getString(R.string.brush_other_hit_7))
                        it.mouthwashCountTv.setText("+"+data.mouthwash+ getContext()?.getResources()?.getString(R.string.brush_other_hit_7))
                        it.cleaningCountTv.setText("+"+data.cleaning+ getContext()?.getResources()?.getString(R.string.brush_other_hit_7))
                        it.allAvgTv.visibility=if (isDay)
                            View.VISIBLE else View.GONE
                        it.allOverpressTv.visibility=if (isDay)
                            View.VISIBLE else View.GONE

                        // Sums the duration rows and divides by their count with integer division;
                        // the split below treats the result as seconds. Progress values 130 and
                        // 110 give 240 / 2 = 120, shown as 2 minutes 0 seconds.
                        var countDuration=0
                        data.durationList?.forEach {
                            countDuration+=it.progress
                        }
                        var countOverpro=0
                        data.overproogressList?.forEach {
                            countOverpro+=it.progress
                        }

                        LGary.e("xx","1countDuration "+countDuration)
                        countDuration/=data.durationList.size
                         LGary.e("2xx","2countDuration "+countDuration+" "+data.durationList.size)

                        val min=countDuration/60
                        val sec=countDuration%60

                        it.allAvgTv.setText(resources.getString(R.string.brush_record_hit_1)+min+resources.getString(R.string.brush_other_user_hit_14)+sec+resources.getString(R.string.brush_other_user_hit_15))
                        it.allOverpressTv.setText(resources.getString(R.string.brush_record_hit_2)+countOverpro+getContext()?.getResources()?.getString(R.string.brush_other_hit_7))

                        // All zone marks and ovals are hidden first so only the rules below decide
                        // what shows; calcTimeCare only switches marks on, apart from its own
                        // clearing case.
                        it.topL2Iv.visibility=View.INVISIBLE
                        it.topR2Iv.visibility=View.INVISIBLE
                        it.bottomL2Iv.visibility=View.INVISIBLE
                        it.bottomR2Iv.visibility=View.INVISIBLE
                        it.topLIv.visibility=View.INVISIBLE
                        it.topRIv.visibility=View.INVISIBLE
                        it.bottomLIv.visibility=View.INVISIBLE
                        it.bottomRIv.visibility=View.INVISIBLE

                        // Restores the default oval background, since the no-data month branch
                        // swaps it for shape_round_10_1.
                        it.v1Oval.setBackground(resources.getDrawable(R.drawable.shape_round_10))
                        it.v1Oval.visibility=View.INVISIBLE
                        it.v2Oval.visibility=View.INVISIBLE
                        it.v3Oval.visibility=View.INVISIBLE
                        it.v4Oval.visibility=View.INVISIBLE

                        //累加次数
                        val time2List=mutableListOf<Int>(data.alltimeCount5A,data.alltimeCount5B,data.alltimeCount5C,data.alltimeCount5D)
                        //累加时长
                        val timeList=mutableListOf<Int>(data.alltimeA,data.alltimeB,data.alltimeC,data.alltimeD)
                        //累加电压
                         val voltageList=mutableListOf<Int>(data.allvoltageA,data.allvoltageB,data.allvoltageC,data.allvoltageD)


                        // Month mode shows one oval per whole avgBrushCount, capped at four: 1
                        // shows v1Oval, 2 adds v2Oval, 4 or more shows all four, and 0 shows none.
                        if (!isDay){
                            if (data.avgBrushCount.toInt()==1){
                                it.v1Oval.visibility=View.VISIBLE
                            }else if (data.avgBrushCount.toInt()==2){
                                it.v1Oval.visibility=View.VISIBLE
                                it.v2Oval.visibility=View.VISIBLE
                            }else if (data.avgBrushCount.toInt()==3){
                                it.v1Oval.visibility=View.VISIBLE
                                it.v2Oval.visibility=View.VISIBLE
                                it.v3Oval.visibility=View.VISIBLE
                            }else if (data.avgBrushCount.toInt()>=4){
                                it.v1Oval.visibility=View.VISIBLE
                                it.v2Oval.visibility=View.VISIBLE
                                it.v3Oval.visibility=View.VISIBLE
                                it.v4Oval.visibility=View.VISIBLE
                            }


                            //区域累计刷牙超过15秒
                            calcTimeCare(time2List, timeList)

                            //过压
                            val maxVoltage=voltageList.maxOrNull();
                            // Average of the four zone voltages with integer division; zones
                            // strictly above it get the overpressure mark. Voltages 40, 20, 30, 10
                            // give total 100 and average 25, so A (40) and C (30) are marked.
                            var totalVoltage=0
                            for (item in  voltageList){
                                totalVoltage+=item
                            }
                            val avgVoltage=totalVoltage/4

                            LGary.e("xx","过压 "+avgVoltage+" ")
                            if (data.allvoltageA>avgVoltage)
                            {
                                LGary.e("xx","过压 allvoltageA")
                                it.topL2Iv.visibility=View.VISIBLE
                            }
                            if (data.allvoltageB>avgVoltage)
                            {
                                LGary.e("xx","过压 allvoltageB")
                                it.topR2Iv.visibility=View.VISIBLE
                            }
                            // D drives bottomL2Iv and C drives bottomR2Iv, the same bottom-left
                            // and bottom-right layout calcTimeCare uses.
                            if (data.allvoltageD>avgVoltage)
                            {
                                LGary.e("xx","过压 allvoltageC")
                                it.bottomL2Iv.visibility=View.VISIBLE
                            }
                            if (data.allvoltageC>avgVoltage)
                            {
                                LGary.e("xx","过压 allvoltageD")
                                it.bottomR2Iv.visibility=View.VISIBLE
                            }

                            // Writes the four voltages, their total and average into test2 as a
                            // plain-text summary.
                            it.test2.setText("月报报 过压\n allvoltageA=【"+data.allvoltageA+"】\n" +
                                    " allvoltageB=【"+data.allvoltageB+"】 \n" +
                                    " allvoltageC=【"+data.allvoltageC+"】 \n" +
                                    " allvoltageD=【"+data.allvoltageD+"】  totalVoltage="+totalVoltage+" 平均值（totalVoltage/4）="+avgVoltage)

                        }else{

                            //区域累计刷牙超过15秒
                            calcTimeCare(time2List, timeList)

                            //过压
                            if (data.allvoltageA>0)
                            {
                                LGary.e("xx","过压 allvoltageA")
                                it.topL2Iv.visibility=View.VISIBLE
                            }
                            if (data.allvoltageB>0)
                            {
                                LGary.e("xx","过压 allvoltageB")
                                it.topR2Iv.visibility=View.VISIBLE
                            }
                            if (data.allvoltageD>0)
                            {
                                LGary.e("xx","过压 allvoltageC")
                                it.bottomL2Iv.visibility=View.VISIBLE
                            }
                            if (data.allvoltageC>0)
                            {
                                LGary.e("xx","过压 allvoltageD")
                                it.bottomR2Iv.visibility=View.VISIBLE
                            }

                            it.test2.setText("日报 过压\n allvoltageA=【"+data.allvoltageA+"】\n" +
                                    " allvoltageB=【"+data.allvoltageB+"】 \n" +
                                    " allvoltageC=【"+data.allvoltageC+"】 \n" +
                                    " allvoltageD=【"+data.allvoltageD+"】")

                        }



                    }
                }

            }else{
                // Without a report the labels come from selectDay itself, split on "-" in the same
                // way as reportTime above.
                val moduleArt= selectDay.split("-".toRegex()).toTypedArray()
                if (isDay){
                    it.dayTv.setText(monthList?.get(moduleArt[1].toInt()-1))
                    it.monthTv.setText(monthList?.get(moduleArt[1].toInt()-1)+"."+moduleArt[2].toInt())
                }else{
                    it.dayTv.setText(moduleArt[0])
                    it.monthTv.setText(monthList?.get(moduleArt[1].toInt()-1))
                }
                it.dayscoreTv.setText(""+0)
                it.othersocreTv.setText(""+0)
                // With no current score the change is shown as minus the previous score, for
                // example " -72" after a day scoring 72.
                it.daytipValueTv.setText(" -"+dayScoreDiff)

                // Both lists are emptied first and then refilled below with single placeholder
                // rows.
                reportProcesAdapter?.setList(mutableListOf())
                overPressAdapter?.setList(mutableListOf())

                it.brushTimeRl.visibility=if (isDay) View.GONE else View.VISIBLE
                it.brushCountLl.visibility=if (isDay) View.GONE else View.VISIBLE
                it.remindHs.visibility=if (isDay) View.VISIBLE else View.GONE
                it.remindTitleLl.visibility=if (isDay) View.VISIBLE else View.GONE

                it.brushCountTv.setText(""+0+ getContext()?.getResources()?.getString(R.string.brush_other_hit_7))
                it.flossCountTv.setText("+"+0+ getContext()?.getResources()?.getString(R.string.brush_other_hit_7))
                it.mouthwashCountTv.setText("+"+0+ getContext()?.getResources()?.getString(R.string.brush_other_hit_7))
                it.cleaningCountTv.setText("+"+0+ getContext()?.getResources()?.getString(R.string.brush_other_hit_7))

                it.allAvgTv.visibility=if (isDay)
                    View.VISIBLE else View.GONE
                it.allOverpressTv.visibility=if (isDay)
                    View.VISIBLE else View.GONE

                // Zero duration is written with literal "m" and "s" rather than the resource units
                // used in the data branch.
                it.allAvgTv.setText(resources.getString(R.string.brush_record_hit_1)+0+"m"+0+"s")
                it.allOverpressTv.setText(resources.getString(R.string.brush_record_hit_2)+0+getContext()?.getResources()?.getString(R.string.brush_other_hit_7))

                it.topL2Iv.visibility=View.INVISIBLE
                it.topR2Iv.visibility=View.INVISIBLE
                it.bottomL2Iv.visibility=View.INVISIBLE
                it.bottomR2Iv.visibility=View.INVISIBLE
                it.topLIv.visibility=View.INVISIBLE
                it.topRIv.visibility=View.INVISIBLE
                it.bottomLIv.visibility=View.INVISIBLE
                it.bottomRIv.visibility=View.INVISIBLE

                it.v1Oval.visibility=View.INVISIBLE
                it.v2Oval.visibility=View.INVISIBLE
                it.v3Oval.visibility=View.INVISIBLE
                it.v4Oval.visibility=View.INVISIBLE

                // One placeholder row per list keeps both lists showing a zero entry instead of
                // nothing; the row fields differ by mode.
                var durationAllList= mutableListOf<BrushDurationModel>()
                var overProgressAllList= mutableListOf<BrushDurationModel>()

                if (!isDay){

                    // Month mode shows v1Oval with the shape_round_10_1 background; the data
                    // branch puts shape_round_10 back.
                    it.v1Oval.visibility=View.VISIBLE
                    it.v1Oval.setBackground(resources.getDrawable(R.drawable.shape_round_10_1))
                    durationAllList.add(BrushDurationModel(AppContext.getString(R.string.record_hit_txt_4),DateUtil.getMMSS(0),0,120))
                    overProgressAllList.add(BrushDurationModel( AppContext.getString(R.string.record_hit_txt_6),"0 RN",0,5))
                }else{
                    durationAllList.add(BrushDurationModel(  "0am",DateUtil.getMMSS(
                        0),0,0))
                    overProgressAllList.add(BrushDurationModel("0am","0 RN",0,5))
                }

                reportProcesAdapter?.setList(durationAllList)
                overPressAdapter?.setList(overProgressAllList)

            }
        }
    }

    /**
     * Turns on zone marks in two passes and writes a text trace of both into test1. Expects four
     * entries per list in A, B, C, D order. Marks from the first pass are kept when the second
     * pass adds more, so callers must hide the marks beforehand, as loadSelectData does.
     */
    fun calcTimeCare(
        time2List: MutableList<Int>,
        timeList: MutableList<Int>
    ) {
        binding?.let {
            // Lowest per-zone count; every zone equal to it is marked. Counts 5, 3, 3, 8 give
            // minimum 3 and mark zones 2 and 3, top right and bottom right.
            val areaMinValue = time2List?.minOrNull() ?: 0
            var sb = StringBuilder()
            sb.append("取【区域标记】最小值 " + areaMinValue + " \n")
            sb.append("区域累加刷牙超过15秒\n" + " A区 " + time2List.get(0) + "次\n" +
                    " b区 " + time2List.get(1) + "次\n" +
                    " c区 " + time2List.get(2) + "次\n" +
                    "  d区 " + time2List.get(3) + "   \n"

            )

            //区域刷牙次数最小值小于等于目标值，则
            var areaCount = 0
            for (index in time2List.indices) {
                if (time2List[index] <= areaMinValue) {
                    areaCount++
                    sb.append(time2List[index].toString() + "小于等于最小值 " + areaMinValue + " 标记区域 " + (index + 1) + " \n")
                    when (index) {
                        0 -> {
                            it.topLIv.visibility = View.VISIBLE
                        }
                        1 -> {
                            it.topRIv.visibility = View.VISIBLE
                        }
                        2 -> {
                            it.bottomRIv.visibility = View.VISIBLE
                        }
                        3 -> {
                            it.bottomLIv.visibility = View.VISIBLE
                        }

                    }

                }

            }

            sb.append("areaCount>=4?  " + (areaCount >= 4) + "   areaCount=" + areaCount + " \n")
            // When all four zones share the lowest count, nothing stands out, so the first-pass
            // marks are removed again.
            if (areaCount >= 4) {
                sb.append("areaCount>=4 清空。。。")
                it.topLIv.visibility = View.INVISIBLE
                it.topRIv.visibility = View.INVISIBLE
                it.bottomRIv.visibility = View.INVISIBLE
                it.bottomLIv.visibility = View.INVISIBLE
            }

            //取区域累刷时长最短的时间
            val areaMinTimeValue = timeList?.minOrNull() ?: 0
            sb.append(
                "区域累加刷牙时长 A区 " + timeList.get(0) + " b区 " + timeList.get(1) + " c区 " + timeList.get(
                    2
                ) + "  d区 " + timeList.get(
                    3
                ) + "   \n"
            )
            sb.append("4个区域累加刷牙时长最短的时间 min " + areaMinTimeValue + " \n")

            //4个区域累加刷牙时间小于等于目标累加时间，则将区域累加刷牙时长提醒
            var shortestCount = 0
            for (index in timeList.indices) {
                if (timeList[index] <= areaMinTimeValue) {
                    shortestCount++
                }
            }

            sb.append("小于等于" + areaMinTimeValue + " 累加参数 " + shortestCount + " \n")
            // Times 60, 90, 45, 45 give minimum 45 shared by two zones, so bottom right and bottom
            // left are marked; 45, 45, 45, 90 gives three zones and no time marks.
            if (shortestCount <= 2) {

                for (index in timeList.indices) {
                    if (timeList[index] <= areaMinTimeValue) {
                        sb.append("累加参数 <= 2   标记区域 " + (index + 1) + " \n")
                        when (index) {
                            0 -> {
                                it.topLIv.visibility = View.VISIBLE
                            }
                            1 -> {
                                it.topRIv.visibility = View.VISIBLE
                            }
                            2 -> {
                                it.bottomRIv.visibility = View.VISIBLE
                            }
                            3 -> {
                                it.bottomLIv.visibility = View.VISIBLE
                            }

                        }
                    }
                }
            }
            it.test1.setText(
                sb.toString()
            )
        }
    }

    /**
     * Starts the selection at today's date so loadSelectData has a value before any chart click or
     * default pick.
     */
    override fun initData() {
        super.initData()
        LGary.e("xx","initData RecordFragment")

        val date= DateUtil.StringData()
        selectDay=date

    }

    override fun initParam() {
        super.initParam()

    }

    private var isChange:Boolean=false
    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        initBehavior()

        // Needs mContext to be set here; monthList must be filled before loadSelectData indexes
        // it.
        monthList = mContext!!.getResources().getStringArray(R.array.cus_step_month).toMutableList()

        reportProcesAdapter=ReportProcessAdapter(getActivity())
        reportProcesAdapter?.setType(1)
        binding?.let {
            it.brushtimeRv?.setLayoutManager(LinearLayoutManager(getActivity()))
            it.brushtimeRv?.setAdapter(reportProcesAdapter)
            //过压
            overPressAdapter=ReportProcessAdapter(getActivity())
            overPressAdapter?.setType(2)
            it.overpressRv?.setLayoutManager(LinearLayoutManager(getActivity()))
            it.overpressRv?.setAdapter(overPressAdapter)

            // The header opens and closes the second option; choosing it flips the mode and reloads.
            it.dateSwapLl?.setOnClickListener(RecordSwapVisibilityListener(it, this))
            it.swap2Tv?.setOnClickListener(RecordDayMonthSwitchListener(it, this))

        }

        //数据更新
        registerObserver("DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT",Any::class.java)?.observe(this, object :Observer<Any>{
            // Each update resets the selection to today and reloads the range of the current mode,
            // 30 days or 12 months.
            override fun onChanged(response: Any) {
                selectDay= DateUtil.StringData()

                if (isDay){
                    loaodDataBy30()
                }else{
                    getEnd12()
                }
            }

        })



    }

    /**
     * Reads the screen height, attaches the state callback, finishes sizing the sheet after
     * layout, and links sheet scrolling to the activity's bar_rl and fab_rl views.
     */
    private fun initBehavior() {

        val dm = resources.displayMetrics
        screenHeight = DisplayUtil.getScreenHeight( getActivity()!!)

        // Provisional 100dp value, replaced in the posted runnable once topRl has a measured
        // height.
        peekHeight = ViewUtils.dpToPx(getActivity()!!, 100).toInt()

        bottomSheetBehavior = BottomSheetBehavior.from(binding!!.bottomSheet)
        bottomSheetBehavior!!.addBottomSheetCallback(bottomSheetCallback())

        // Posted so it runs after layout, when topRl.height is known; reading it earlier could
        // give 0.
        binding!!.bottomSheet.post(object : Runnable {
            override fun run() {
                // Peek height is the space below topRl less 25dp. A 2000px screen with a 600px
                // topRl and 25dp of 75px gives 1325px.
                peekHeight = (screenHeight-binding!!.topRl.height)
                    .toFloat()
                    .minus(ViewUtils.dpToPx(getActivity()!!, 25))
                    .toInt()
                //获取BottomSheet的布局参数
                val params: ViewGroup.LayoutParams = binding!!.bottomSheet.getLayoutParams()
                //设置BottomSheet的高度是屏幕的高度
                params.height = screenHeight
                //更新设置
                binding!!.bottomSheet.setLayoutParams(params)

                // Without fit-to-contents the sheet gets a half-expanded stop at 45% and a fully
                // expanded stop 120dp from the top.
                bottomSheetBehavior!!.setFitToContents(false)
                bottomSheetBehavior!!.setExpandedOffset(ViewUtils.dpToPx(getActivity()!!, 120).toInt())
                bottomSheetBehavior!!.setHalfExpandedRatio(0.45f)


                // The sheet cannot be hidden, so it always rests at one of the collapsed,
                // half-expanded or expanded stops.
                bottomSheetBehavior!!.setHideable(false)

                bottomSheetBehavior!!.setPeekHeight(peekHeight, true)//使用动画展开、隐藏
                // Starts collapsed at the new peek height.
                bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)

            }
        })

        //上滑隐藏底部栏，下滑重新显示
        binding!!.bottomSheet.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            // When the sheet content moves down by more than 15px since the last event, bar_rl and
            // fab_rl slide out by their own heights; moving back up by more than 15px returns
            // them. A scrollY equal to isMoveUpIndex is ignored, so one position is not acted on
            // twice.
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                if (oldScrollY < scrollY && scrollY - oldScrollY > 15 && isMoveUpIndex != scrollY) {
                    isMoveUpIndex = scrollY
                    getActivity()!!.findViewById<RelativeLayout>(R.id.bar_rl).animate().translationY(
                        getActivity()!!.findViewById<RelativeLayout>(R.id.bar_rl).getHeight().toFloat())
                    getActivity()!!.findViewById<RelativeLayout>(R.id.fab_rl).animate().translationY(
                        getActivity()!!.findViewById<RelativeLayout>(R.id.fab_rl).getHeight().toFloat())
                    if (isDay) {
                        if (!isAddDay) {
                            isAddDay = true
                            UmengEventRecords(3)
                        }
                    } else if (!isAdd) {
                        isAdd = true
                        UmengEventRecords(6)
                    }
                } else if (oldScrollY > scrollY && oldScrollY - scrollY > 15 && isMoveUpIndex != scrollY) {
                    isMoveUpIndex = scrollY
                    getActivity()!!.findViewById<RelativeLayout>(R.id.bar_rl).animate().translationY(0f)
                    getActivity()!!.findViewById<RelativeLayout>(R.id.fab_rl).animate().translationY(0f)
                }
            }
        })

    }

    /**
     * Last scrollY at which the bars were moved by the scroll listener.
     */
    private var isMoveUpIndex=0


    /**
     * Collapsed and half-expanded states show bar_rl and fab_rl at their normal place; every other
     * state, including expanded, dragging and settling, slides them out by their heights.
     */
    private fun bottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {

                    var dda:Int=binding!!.bottomSheet.getScrollY()

                }
                //半展开或收起时显示底部栏，其余状态隐藏
                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED || newState ==BottomSheetBehavior.STATE_COLLAPSED){
                    getActivity()!!.findViewById<RelativeLayout>(R.id.bar_rl).animate().translationY(0f)
                    getActivity()!!.findViewById<RelativeLayout>(R.id.fab_rl).animate().translationY(0f)
                }else{
                    getActivity()!!.findViewById<RelativeLayout>(R.id.bar_rl).animate().translationY(
                        getActivity()!!.findViewById<RelativeLayout>(R.id.bar_rl).getHeight().toFloat())
                    getActivity()!!.findViewById<RelativeLayout>(R.id.fab_rl).animate().translationY(
                        getActivity()!!.findViewById<RelativeLayout>(R.id.fab_rl).getHeight().toFloat())
                }
            }

            /**
             * Positive offsets are between collapsed and expanded. scrolldataRl stays transparent
             * below 0.45, follows the offset from there, and is fully opaque above 0.9; offset 0.6
             * gives alpha 0.6 and 0.95 gives 1. The 0.45 threshold is the same number passed to
             * setHalfExpandedRatio. Offsets of 0 or less change nothing visible.
             */
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if(slideOffset>0) {
                    val behaviorHeight:Int=bottomSheet.getHeight();
                    val binding=binding!!
                    val minRatio:Float=bottomSheetBehavior!!.getHalfExpandedRatio();
                    if (slideOffset<0.45f){
                        binding.scrolldataRl.setAlpha(0f)
                    }else{
                        binding.scrolldataRl.setAlpha(slideOffset)
                    }


                    if (slideOffset>0.9f){
                        binding.scrolldataRl.setAlpha(1f)

                    }
                }
                else{
                    val behaviorHeight:Int=bottomSheetBehavior!!.getPeekHeight();
                }
            }
        }
    }


}
