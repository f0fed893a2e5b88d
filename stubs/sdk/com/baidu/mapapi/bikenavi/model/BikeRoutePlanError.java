// Stand-in for the Baidu bike navigation SDK's BikeRoutePlanError (not served by any registry): why route planning failed.
package com.baidu.mapapi.bikenavi.model;

public enum BikeRoutePlanError { PARAM_ERROR }
