/*
 * Extends EasyExcel's xlsx writer so each write call appends the next numbered sheet with no
 * header-line offset and returns itself for chaining; finish completes the workbook and then
 * flushes the underlying stream.
 */
package com.selnovio.framework.utils.excel;

import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.metadata.BaseRowModel;
import com.alibaba.excel.metadata.Sheet;
import com.alibaba.excel.support.ExcelTypeEnum;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.List;

/**
 * 多工作表写入器：每次 write 追加一个工作表
 */
public class ExcelWriterFactory extends ExcelWriter {

    private final OutputStream outputStream;

    private int sheetNo = 1;

    public ExcelWriterFactory(OutputStream outputStream) {
        super(outputStream, ExcelTypeEnum.XLSX);
        this.outputStream = outputStream;
    }

    public ExcelWriterFactory write(List<? extends BaseRowModel> list, String sheetName, BaseRowModel rowModel) {
        // Numbering starts at 1, so the first call writes sheet 1 and the second sheet 2.
        Sheet sheet = new Sheet(sheetNo++, 0, rowModel.getClass());
        sheet.setSheetName(sheetName);
        write(list, sheet);
        return this;
    }

    @Override
    public void finish() {
        super.finish();
        try {
            outputStream.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
