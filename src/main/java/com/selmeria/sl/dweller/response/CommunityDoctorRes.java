/*
 * Adds a list of CommunityDoctor entries to CommonRes.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.CommunityDoctor;

import java.util.List;

public class CommunityDoctorRes extends CommonRes {
    /**
     * Package-private rather than private, so code in the same package can read or replace it
     * without going through these accessors.
     */
    List<CommunityDoctor> communityDoctorInfos;

    public List<CommunityDoctor> getCommunityDoctorInfos() {
        return communityDoctorInfos;
    }

    public void setCommunityDoctorInfos(List<CommunityDoctor> communityDoctorInfos) {
        this.communityDoctorInfos = communityDoctorInfos;
    }
}
