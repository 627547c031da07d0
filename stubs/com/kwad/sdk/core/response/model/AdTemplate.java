package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Kuaishou SDK's AdTemplate, the server's answer for one ad: its ad infos. */
public class AdTemplate {

    public List<AdInfo> adInfoList = new ArrayList<>();
}
