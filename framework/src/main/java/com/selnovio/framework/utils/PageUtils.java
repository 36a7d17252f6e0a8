/*
 * Flattens a MyBatis-Plus page into a serializable reply holding the records plus total count,
 * page size, current page and page count, all copied from the IPage when the constructor runs.
 */
package com.selnovio.framework.utils;

import com.baomidou.mybatisplus.core.metadata.IPage;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果
 */
@Data
public class PageUtils implements Serializable {

    private static final long serialVersionUID = 1L;

    //列表数据
    private List<?> list;
    //总记录数
    private long totalCount;
    //每页记录数
    private long pageSize;
    //当前页数
    private long currPage;
    //总页数
    private long totalPage;

    public PageUtils(IPage<?> page) {
        this.list = page.getRecords();
        this.totalCount = page.getTotal();
        this.pageSize = page.getSize();
        this.currPage = page.getCurrent();
        this.totalPage = page.getPages();
    }
}
