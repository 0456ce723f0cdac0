// Stand-in for the maker's SDK: a node of the product catalogue (category, series, product).
package com.dradafen.smart.bean;

import java.util.ArrayList;
import java.util.List;

public class ProductItemBean {
    private String pid;
    private String name;
    private String aligenieProductIdList;
    private List<ProductItemBean> subList = new ArrayList<>();

    public String getPid() { return pid; }
    public String getName() { return name; }
    public String getAligenieProductIdList() { return aligenieProductIdList; }

    public List<ProductItemBean> getSubList() {
        if (subList == null) subList = new ArrayList<>();
        return subList;
    }
}
