/*
 * Reads uploaded spreadsheets into row-model objects with EasyExcel and starts xlsx downloads on a
 * servlet response, handing back an ExcelWriterFactory so more sheets can follow; the caller must
 * call finish on it to complete the file.
 */
package com.selnovio.framework.utils.excel;

import com.alibaba.excel.EasyExcelFactory;
import com.alibaba.excel.metadata.BaseRowModel;
import com.alibaba.excel.metadata.Sheet;
import org.springframework.web.multipart.MultipartFile;

import javax.servlet.http.HttpServletResponse;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Excel 导入导出
 */
public class ExcelUtil {

    /**
     * 读取指定工作表（从 1 开始）的数据，跳过表头
     */
    public static List<Object> readExcel(MultipartFile excel, BaseRowModel rowModel, int sheetNo) {
        try (InputStream inputStream = new BufferedInputStream(excel.getInputStream())) {
            // Sheet's second argument is the header row count, 1 here, so one leading row is
            // skipped; the input stream closes once the read returns.
            return EasyExcelFactory.read(inputStream, new Sheet(sheetNo, 1, rowModel.getClass()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 以第一个工作表开始下载 xlsx，返回的写入器可继续添加工作表
     */
    public static ExcelWriterFactory writeExcelWithSheets(HttpServletResponse response, List<? extends BaseRowModel> list,
                                                          String fileName, String sheetName, BaseRowModel rowModel) throws IOException {
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        // Headers are set before any bytes are written, since a committed response ignores them;
        // URLEncoder turns spaces in the name into + signs.
        response.setHeader("Content-Disposition", "attachment;filename="
                + URLEncoder.encode(fileName, StandardCharsets.UTF_8.name()) + ".xlsx");
        ExcelWriterFactory writer = new ExcelWriterFactory(response.getOutputStream());
        return writer.write(list, sheetName, rowModel);
    }
}
