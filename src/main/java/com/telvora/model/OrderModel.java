/*
 * Holds one order's data along with flags that describe how the logged-in user relates to it.
 * loadUserToMachineListStatus compares the ids of takingUser, machineUser, farmUser and every
 * dispatched driver with UserSession.getUserId. From that it sets the meIs* flags, isZhiPaiOrder
 * and work_Machine_UserModel. setIsNotZhiPaiOrder reads isZhiPaiOrder, so the load step has to run
 * first for it to see the server's list. getUserToMachineListModels, orderCommentScore and
 * payAfterAllPrice all depend on those flags. taskRecordList and orderCommentList are JSON array
 * strings that are parsed again on every call.
 */
package com.telvora.model;

import app.http.UserSession;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderModel implements Serializable {

    /**
     * Set by loadUserToMachineListStatus when farmUser.id equals the current user id; it stays
     * false until then.
     */
    public boolean meIsFarmeUser = false;

    /**
     * 参考价格
     */
    public String referencePrice;


    /**
    "carBrand": "约翰迪尔",*/
    public String carBrand;
    /**
    "carModel": "630",*/
    public String carModel;
    public ChooseDeviceTypeModel chooseDeviceTypeModel;
    public String deviceNumber;
    public int orderType;
    public String toolBrand;
    public String toolModel;

    /**
     * Joins brand and model with a hyphen, for example a model of "630" gives "<brand>-630".
     */
    public String getMachinerName(){
        return carBrand+"-"+carModel;
    }


    /**
     * 优惠券金额
     */
    public String couponAmount;
    public String couponDesc;
    /**
     * 关单后的亩数
     */
    public String settleHectarage;
    /**
     * 距离
     */
    public String distance;
    // 是否已经核对过派单里面有司机
    public boolean zhiPaiUserHasMe = false;
    // 是否已经核对过司机里面有机器
    public boolean zhiPaiUserHasMeHasMachine = false;


    /**
     * The first entry in userToMachineListModels whose user id matches the current user; it stays
     * null when no entry matches.
     */
    public UserToMachineListModel work_Machine_UserModel;


    public Farm_Machine_UserModel takingUser;
    public Farm_Machine_UserModel farmUser;
    /**
     *机主账号
     */
    public Farm_Machine_UserModel machineUser;


    /**
     * 状态
     */
    public String status;
    /**
     * 业务状态
     */
    public String bizStatus;
    /******************************************经度*/
    public String taskLongitude;
    /******************************************纬度*/
    public String taskLatitude;
    /******************************************任务地址*/
    public String taskAddress;
    /******************************************作业地块品种*/
    public String crop;

    /**
     * 派单的车手和机器列表
     */
    public List<UserToMachineListModel> userToMachineListModels = new ArrayList<>();

    /**
     * Machine owners, the taking driver and the farmer see the whole list. Anyone else gets a
     * one-element list holding work_Machine_UserModel, and that element is null when no entry
     * matched the current user.
     */
    public List<UserToMachineListModel> getUserToMachineListModels(){
        if(meIsMachineUser || meIsTakingUser || meIsFarmeUser){
            return userToMachineListModels;
        }else{
            List<UserToMachineListModel>  result = new ArrayList<>();
            result.add(work_Machine_UserModel);
            return result;
        }

    }

    /**
     * Formats the same way as MachinerModel.getDistance, but uses this order's own distance: "3.0"
     * becomes "3km", "0.25" becomes "250m", and text that does not parse comes back with "km"
     * appended.
     */
    public String getDistance() {
        if(distance ==null || distance .isEmpty()){
            return "";
        }
        try{
            double distance = Double.parseDouble(this.distance);
            if(distance>1){//大于1km
                String str = ""+this.distance;
                if(str.endsWith(".00")){
                    str = str.replace(".00","");
                }else if(str.endsWith(".0")){
                    str = str.replace(".0","");
                }
                return str+"km";
            }
            String str = ""+(distance*1000);
            if(str.endsWith(".00")){
                str = str.replace(".00","");
            }else if(str.endsWith(".0")){
                str = str.replace(".0","");
            }
            return str+"m";

        }catch (Throwable e){
            e.printStackTrace();
            return this.distance+"km";
        }


    }

    /**
     * 接单的机器
     */
    public MyMachineModel takeMachine;

    /**
     * 按车手id查找派单里的车手车机
     */
    public UserToMachineListModel getUserToMachineListModelByDriverId(String driverId){
        // The first entry whose userModel.id equals driverId wins, and null means no match. Every
        // entry must have a non-null userModel with a non-null id.
        for(int i=0; i< userToMachineListModels.size(); i++){
            if(userToMachineListModels.get(i).userModel.id.equals(driverId)){
                return userToMachineListModels.get(i);
            }
        }
        return null;
    }

    /**
     * Set to true by loadUserToMachineListStatus when the list filled from the server is non-empty
     * at that moment.
     */
    public boolean isZhiPaiOrder = false;
    // 我是车手
    public boolean meIsTakingUser = false;
    // 我是机主
    public boolean meIsMachineUser = false;



    /**
     * 作业记录的json数组
     */
    public String  taskRecordList;
    /**
     * Null comment data gives false. If the current user is the farmer, the method returns true as
     * soon as any entry's userId equals the current user. For anyone else, an entry by the current
     * user or by takingUser marks the order as commented. A parse error keeps whatever was found
     * before it.
     */
    public boolean orderComment(){
        boolean commented = false;
        if(null != orderCommentList){
            try{
                JSONArray array = new JSONArray(orderCommentList);
                for(int i = 0; i< array.length(); i++){
                    JSONObject obj = array.optJSONObject(i);
                    String userId = BaseActivity.getStringOrEmpty(obj,"userId");
                    //  我的uid和订单信息里的uid相等则已评论
                    if(UserSession.getUserId().equals(farmUser.id)){
                        if(userId.equals(UserSession.getUserId())){
                            return true;
                        }
                    }else{
                        if(userId.equals(UserSession.getUserId()) || userId.equals(takingUser.id)){
                            commented = true;
                        }
                    }
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
        return commented;
    }

    /**
     * The id to look for comes from farmUser when the viewer is the farmer and from takingUser
     * otherwise. A matching entry whose score does not parse leaves the previous score in place,
     * and no match leaves 0.
     */
    public int orderCommentScore(){
        int score = 0;
        if(null != orderCommentList){
            try{
                JSONArray array = new JSONArray(orderCommentList);
                String userId= "";
                if(meIsFarmeUser){
                    userId = farmUser.id;
                }else{
                    userId = takingUser.id;
                }
                // 取最后一条匹配评论的分数
                for(int i = 0; i< array.length(); i++){
                    JSONObject obj = array.optJSONObject(i);
                    String commentUserId = BaseActivity.getStringOrEmpty(obj,"userId");
                    if(commentUserId.equals(userId)){
                        try{
                            score = Integer.parseInt(BaseActivity.getStringOrEmpty(obj,"score"));
                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                    }
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
        return score;
    }

    /**
     * Null, "0" and "" all count as business status 0.
     */
    public boolean isBizStatus0(){
        if(null == bizStatus)return true;
        if(bizStatus.equals("0")){
            return true;
        }
        return bizStatus.equals("");
    }
    /**
     * Unlike isBizStatus0, this and the next two checks call equals on bizStatus directly, so they
     * need a non-null value.
     */
    public boolean isWorkFinish(){
        return bizStatus.equals("3");
    }

    public boolean isMachinerArrive(){
        return bizStatus.equals("1");
    }
    public boolean isWorkSuccess(){
        return bizStatus.equals("2");
    }

    /**
     * 最后一条 taskRecord 是否已结束
     */
    public boolean isWorkStop() {
        // Only the last record is checked; a non-empty finishTime counts as stopped. Null data, an
        // empty array or JSON that does not parse gives false.
        if(null != taskRecordList){
            try{
                JSONArray array = new JSONArray(taskRecordList);
                if(array.length() == 0)return false;
                JSONObject obj = array.optJSONObject(array.length()-1);
                String finishTime = BaseActivity.getStringOrEmpty(obj,"finishTime");
                if(!finishTime.equals("")){
                    return true;
                }
            }catch (Throwable e){
                e.printStackTrace();
            }

        }
        return false;
    }

    public String lastTaskCodet() {
        // Returns the taskCode of the last record, or "" when there is no data, the array is empty
        // or parsing fails.
        if(null != taskRecordList){
            try{
                JSONArray array = new JSONArray(taskRecordList);
                if(array.length() == 0)return "";
                JSONObject obj = array.optJSONObject(array.length()-1);
                return BaseActivity.getStringOrEmpty(obj,"taskCode");
            }catch (Throwable e){
                e.printStackTrace();
            }

        }
        return "";
    }





    /**
     * Both brand and model must be non-null and non-empty.
     */
    public boolean hasMachineInfo(){
        if(null == carBrand || carBrand.equals(""))return false;
        if(null == carModel || carModel.equals(""))return false;
        return true;
    }

    /**
     * True when any of the four amounts is something other than null, "" or "0". Because isNullOrO
     * compares text, "0.0" counts as a record.
     */
    public boolean hasWorkRecord(){
        if( !isNullOrO(totalHectarage) ||
                !isNullOrO(activeHectarage) ||
                !isNullOrO(settleHectarage) ||
                !isNullOrO(payPrice)
                ){
            return true;
        }
        return false;
    }

    /**
     * Maps null or "" to "0", so "" gives "0" and "12.5" is returned unchanged.
     */
    public String stringEmptyIs0(String str){
        if( str == null){
            return "0";
        }
        if( str.isEmpty()){
            return "0";
        }
        return str;
    }

    /**
     * The check compares text only, so "0" is treated as zero but "0.00" is not.
     */
    public boolean isNullOrO(String str){
        if( str == null){
            return true;
        }
        if( str.equals("0")){
            return true;
        }
        return str.isEmpty();
    }

    public String reward;//奖励费用
    public String discount;//减免费用
    public String payPrice;//实付费用


    /**
     * 总共亩数
     */
    public String totalHectarage;
    public String taskHectarage;
    /**
     * 修改的任务加价
     */
    public String addPrice;
    public String addPercent;
    /**
     * 此次作业面积
     */
    public String activeHectarage;

    public String willStartTime;
    public String orderCode;
    public List<TagModel> tagModels = new ArrayList<TagModel>();


    /**
     * When the order is not dispatched, one entry is built from takingUser, takeMachine and the
     * order's own taskRecordList. Each call in that state appends another entry. The scan that
     * follows matches the loop in loadUserToMachineListStatus.
     */
    public void setIsNotZhiPaiOrder(){
        if(!isZhiPaiOrder){//1个任务配1个车手车机
            UserToMachineListModel model = new UserToMachineListModel();
            model.userModel = takingUser;
            model.machineModel  =takeMachine;
            model.taskRecordList = taskRecordList;
            userToMachineListModels.add(model);
        }
        for(int i=0; i< userToMachineListModels.size(); i++){
            Farm_Machine_UserModel userModel = userToMachineListModels.get(i).userModel;
            MyMachineModel machineModel = userToMachineListModels.get(i).machineModel;
            // Every entry needs a non-null userModel and id; entries belonging to other users are
            // skipped.
            if(!userModel.id.equals(UserSession.getUserId())){
                continue;
            }
            // 是车手
            zhiPaiUserHasMe = true;
            this.work_Machine_UserModel = userToMachineListModels.get(i);
            // A match with no machine, or a machine without an id, still sets zhiPaiUserHasMe but
            // leaves zhiPaiUserHasMeHasMachine false.
            if(machineModel == null || machineModel.id == null){
            }else{
                zhiPaiUserHasMeHasMachine = true;
            }
            // Only the first matching entry is used.
            break;
        }
    }
    /**
     * Requires takingUser, machineUser and farmUser, and their ids, to be non-null. isZhiPaiOrder
     * is taken from whether the list is non-empty at this point, before setIsNotZhiPaiOrder has
     * added anything.
     */
    public void loadUserToMachineListStatus() {
        isZhiPaiOrder = !userToMachineListModels.isEmpty();
        meIsTakingUser = takingUser.id.equals(UserSession.getUserId());
        meIsMachineUser = machineUser.id.equals(UserSession.getUserId());
        meIsFarmeUser = farmUser.id.equals(UserSession.getUserId());

        for(int i=0; i< userToMachineListModels.size(); i++){
            Farm_Machine_UserModel userModel = userToMachineListModels.get(i).userModel;
            MyMachineModel machineModel = userToMachineListModels.get(i).machineModel;
            if(!userModel.id.equals(UserSession.getUserId())){
                continue;
            }

            // 是车手
            zhiPaiUserHasMe = true;
            this.work_Machine_UserModel = userToMachineListModels.get(i);
            if(machineModel == null || machineModel.id == null){
            }else{
                zhiPaiUserHasMeHasMachine = true;
            }
            break;
        }

    }

    /**
     * Both coordinates must parse and neither may be exactly 0. A null or unparsable value raises
     * an exception that is caught, giving false, so latitude "0" or a missing longitude gives
     * false.
     */
    public boolean checkTaskLatlngIsOk(){
        try{
            double latitude = Double.parseDouble(taskLatitude);
            double longitude = Double.parseDouble(taskLongitude);
            if(latitude ==0 || longitude==0){
                return false;
            }
            return true;
        }catch (Throwable e){
            e.printStackTrace();
        }
        return false;

    }
    public String createTime;
    public String finishTime;

    public String reservationTime;

    public String taskId;

    public String orderCommentList;


    /**
     * Needs a non-null bizStatus. With status "4", both roles get reference plus added price.
     * Otherwise the farmer gets payPrice when it is non-zero; with payPrice 0, reference 100, add
     * 20, reward 5, discount 10 and coupon 15, the farmer gets 100+20+5-10-15 = 100. The driver
     * gets payPrice + coupon + discount, so a payPrice of 80 gives 80+15+10 = 105.
     */
    public double payAfterAllPrice(){//支付后再加价的业务得到的总费用
        double referencePriceValue = CommonUtils.toDoubleSafe(referencePrice);
        double addPriceValue = CommonUtils.toDoubleSafe(addPrice);
        double rewardValue = CommonUtils.toDoubleSafe(reward);
        double discountValue = CommonUtils.toDoubleSafe(discount);
        double payPriceValue = CommonUtils.toDoubleSafe(payPrice);
        double couponAmountValue = CommonUtils.toDoubleSafe(couponAmount);
        if(bizStatus.equals("4")){

            if(meIsFarmeUser){// 我是农户  给钱
                return referencePriceValue+addPriceValue;
            }else{// 我是车手  拿钱
                return referencePriceValue+addPriceValue;
            }
        }else{

            if(meIsFarmeUser){// 我是农户  给钱
                if(payPriceValue == 0){
                    return referencePriceValue+addPriceValue+rewardValue -discountValue-couponAmountValue;
                }else{
                    return payPriceValue;
                }


            }else{// 我是车手  拿钱
                return payPriceValue + couponAmountValue + discountValue;
            }
        }

    }
}
