/*
 * Holds user records in a concurrent map keyed by each record's user id; putting a record whose id
 * is already present replaces the earlier one.
 */
package solvevel.dto.user;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UserInfoManager {
    ConcurrentHashMap<String,UserInfoDM> userInfoMap;
    public UserInfoManager(){
    	userInfoMap = new ConcurrentHashMap<String,UserInfoDM>();
    }
    /**
     * Merges rather than replaces: existing entries stay, and duplicate ids in the list leave the
     * last one.
     */
    public void setUserInfo(List<UserInfoDM> userInfoList){
        for(UserInfoDM userInfo : userInfoList){
            userInfoMap.put(userInfo.getUserid(),userInfo);
        }
    }
    public void put(UserInfoDM userInfo){
        userInfoMap.put(userInfo.getUserid(),userInfo);
    }
    public UserInfoDM get(String userId){
        return userInfoMap.get(userId);
    }
    public UserInfoDM remove(String userId){
        return userInfoMap.remove(userId);
    }
    public Set<String> getKeys(){
        return userInfoMap.keySet();
    }
    public int size(){
        return userInfoMap.size();
    }
    /**
     * Only for stored ids: an absent id gets null from the map before getGroup is called on it.
     */
    public String getGroupId(String userId){
        return userInfoMap.get(userId).getGroup();
    }
}
