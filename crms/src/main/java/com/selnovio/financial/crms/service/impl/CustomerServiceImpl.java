/*
 * Serves customer records in two kinds, personal and company: each customer row has a detail row
 * in a personal or company table, linked by customer_id. Lists join each page of customers with
 * employee names and departments fetched from the HR service. Detail reads pick the detail table
 * from the customer's type. New customers get sequential codes per type: the latest code is read
 * and its number incremented. Saves write the customer row first so its id can be copied onto the
 * detail row. The Excel export reads every customer; the Excel import saves all rows in one
 * transaction, after matching each row's manager name to an employee.
 */
package com.selnovio.financial.crms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selnovio.financial.crms.dao.CompanyCustomerDao;
import com.selnovio.financial.crms.dao.CustomerDao;
import com.selnovio.financial.crms.dao.PersonalCustomerDao;
import com.selnovio.financial.crms.feign.HrmsFeignService;
import com.selnovio.financial.crms.mapper.CrmsCustomerRelatedMapper;
import com.selnovio.financial.crms.model.request.CompanyCustomerRequest;
import com.selnovio.financial.crms.service.CustomerService;
import com.selnovio.financial.crms.service.ICrmsCustomerRelatedService;
import com.selnovio.framework.domain.crms.CompanyCustomerEntity;
import com.selnovio.framework.domain.crms.CrmsCustomerRelated;
import com.selnovio.framework.domain.crms.CustomerEntity;
import com.selnovio.framework.domain.crms.PersonalCustomerEntity;
import com.selnovio.framework.domain.crms.ext.CompanyTemplate;
import com.selnovio.framework.domain.crms.ext.CrmsConstant;
import com.selnovio.framework.domain.crms.ext.CustomerCompanyDTO;
import com.selnovio.framework.domain.crms.ext.CustomerCompanyTOI;
import com.selnovio.framework.domain.crms.ext.CustomerCompanyVO;
import com.selnovio.framework.domain.crms.ext.CustomerPersonalDTO;
import com.selnovio.framework.domain.crms.ext.CustomerPersonalTOI;
import com.selnovio.framework.domain.crms.ext.CustomerPersonalTOU;
import com.selnovio.framework.domain.crms.ext.CustomerPersonalVO;
import com.selnovio.framework.domain.crms.ext.CustomerTO;
import com.selnovio.framework.domain.crms.ext.ManagerName;
import com.selnovio.framework.domain.crms.ext.PersonalTemplate;
import com.selnovio.framework.domain.crms.request.CustomerRequest;
import com.selnovio.framework.domain.crms.request.DgApplyAmountInfoRequest;
import com.selnovio.framework.domain.crms.response.CrmsCode;
import com.selnovio.framework.domain.hrms.EmployeeEntity;
import com.selnovio.framework.domain.hrms.ext.EmployeeTO;
import com.selnovio.framework.domain.hrms.ext.EmployeeVO;
import com.selnovio.framework.exception.ExceptionCast;
import com.selnovio.framework.model.response.CommonCode;
import com.selnovio.framework.model.response.ResponseResult;
import com.selnovio.framework.utils.PageUtils;
import com.selnovio.framework.utils.excel.ExcelUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.multipart.MultipartFile;

/**
 * 客户资源信息接口
 */
@Service("customerService")
public class CustomerServiceImpl extends ServiceImpl<CustomerDao, CustomerEntity> implements CustomerService {

    /**
     * Mapper for the customer table, used for the custom queries; count() in pageCheckout instead
     * goes through the base class, which is bound to the same CustomerDao type.
     */
    @Autowired
    private CustomerDao customerDao;
    @Autowired
    private PersonalCustomerDao personalCustomerDao;
    @Autowired
    private CompanyCustomerDao companyCustomerDao;
    /**
     * Remote employee client: a bulk lookup for list pages, single lookups for detail views, and
     * the full name list that the import matches managers against.
     */
    @Autowired
    private HrmsFeignService hrmsFeignService;
    /**
     * Used to batch-insert related-customer rows; the mapper below is used only to delete them
     * before updateCompanyNew rewrites them.
     */
    @Resource
    private ICrmsCustomerRelatedService crmsCustomerRelatedService;
    @Resource
    private CrmsCustomerRelatedMapper crmsCustomerRelatedMapper;
    /**
     * 客户列表分页查询
     * @param page
     * @param size
     * @param customerRequest
     * @return
     */
    @Override
    public PageUtils queryList(Integer page, Integer size, CustomerRequest customerRequest){
        // 筛选查询判断
        timeCheckout(customerRequest.getCreateTime(), customerRequest.getStartTime(), customerRequest.getEndTime(), customerRequest);
        // 分页判断
        Page<Object> pages = pageCheckout(page, size);
        // 查到符合条件的list
        IPage<CustomerEntity> customerEntityIPage = customerDao.queryList(pages, customerRequest);
        // 获取精简的employee
        // 1.将list的manager提取
        List<CustomerEntity> customers = customerEntityIPage.getRecords();
        // One slot per record, in record order; a record with no manager gets 0L, so the array
        // sent to the remote lookup holds no nulls. Example: managers [5, null, 7] give [5, 0, 7].
        Long[] managerIds = new Long[customers.size()];
        for (int i = 0; i < customers.size(); i++) {
            if (customers.get(i).getManager() != null) {
                managerIds[i] = customers.get(i).getManager();
            } else {
                managerIds[i] = 0L;
            }
        }
        // Copies the paging properties of the query result into a raw Page, so its records can be
        // replaced by CustomerTO rows of a different type.
        Page page1 = new Page();
        BeanUtils.copyProperties(customerEntityIPage, page1);
        List<CustomerTO> listResponse = new ArrayList<>();
        // 2.远程调用查询对应数据
        List<EmployeeTO> employeeTO = hrmsFeignService.getEmployeeAndDeptById(managerIds).getData();
        // 3.将查到的manager与原来的list对应起来
        if (employeeTO != null) {
            // With employee data present, each record is matched to its manager by id; otherwise
            // the rows are copied without a manager name or departments.
            listResponse = jointCustomerEmployee(customers, employeeTO);
        } else {
            // 没有的话，就copy list
            for (CustomerEntity customer : customers) {
                CustomerTO customerTO = new CustomerTO();
                BeanUtils.copyProperties(customer, customerTO);
                listResponse.add(customerTO);
            }
        }
        // The returned page keeps the totals of the database query, while its records are the
        // converted rows.
        page1.setRecords(listResponse);
        return new PageUtils(page1);
    }

    /**
     * 单个客户信息查询
     * @param id 客户id
     * @return ResponseResult 响应结果
     */
    @Override
    public ResponseResult queryCustomerById(Long id) {
        // 参数效验
        if (id == null) {
            // A null id returns INVALID_PARAM without querying; an id with no customer row returns
            // INEXISTENCE.
            return new ResponseResult(CommonCode.INVALID_PARAM);
        }
        // 查询
        CustomerEntity customer = customerDao.queryCustomerById(id);
        if (customer == null) {
            return new ResponseResult(CommonCode.INEXISTENCE);
        }
        // The detail table is chosen by the customer's type, and a type matching neither constant
        // also yields INEXISTENCE. Personal details come from a DAO method; company details are
        // read with a customer_id condition.
        if (Objects.equals(customer.getType(), CrmsConstant.CustomerType.PERSONAL_CUSTOMER.getType())) {
            // 个人客户
            PersonalCustomerEntity personalCustomerEntity = personalCustomerDao.queryPersonalCustomerById(id);
            // 组装详细信息
            CustomerPersonalDTO customerPersonalDTO = setPersonal(customer, personalCustomerEntity);
            // 返回结果
            return ResponseResult.SUCCESS(customerPersonalDTO);
        } else if (Objects.equals(customer.getType(), CrmsConstant.CustomerType.COMPANY_CUSTOMER.getType())) {
            // 企业客户
            CompanyCustomerEntity companyCustomerEntity = companyCustomerDao.selectOne(new QueryWrapper<CompanyCustomerEntity>().eq("customer_id", id));
            // 组装详细信息
            CustomerCompanyDTO customerCompanyDTO = setCompany(customer, companyCustomerEntity);
            // 返回结果
            return ResponseResult.SUCCESS(customerCompanyDTO);
        } else {
            return new ResponseResult(CommonCode.INEXISTENCE);
        }
    }

    /**
     * Builds the view objects that excelExportCustomer writes for each customer. Works like
     * queryCustomerById, but the manager id is replaced by the employee's name from the remote
     * service.
     */
    public ResponseResult getCustomerById(Long id) {
        // 参数效验
        if (id == null) {
            return new ResponseResult(CommonCode.INVALID_PARAM);
        }
        // 查询
        CustomerEntity customer = customerDao.queryCustomerById(id);
        if (customer == null) {
            return new ResponseResult(CommonCode.INEXISTENCE);
        }
         // 查询负责人姓名
        String name = "该员工已不存在";

        // The placeholder name (employee no longer exists) stays when the customer has no manager
        // or the remote lookup returns no data.
        if (customer.getManager() != null) {
            ResponseResult<EmployeeEntity> employee = hrmsFeignService.getEmployeeById(customer.getManager());
            if (employee.getData() != null){
                name = hrmsFeignService.getEmployeeById(customer.getManager()).getData().getName();
            }
        }
        // Same type dispatch as queryCustomerById, but company details come through
        // queryCompanyCustomerById, and each VO is filled with the resolved name.
        if (Objects.equals(customer.getType(), CrmsConstant.CustomerType.PERSONAL_CUSTOMER.getType())) {
            // 个人客户
            PersonalCustomerEntity personalCustomerEntity = personalCustomerDao.queryPersonalCustomerById(id);
            // 组装详细信息
            CustomerPersonalVO customerPersonalVO = setPersonal(customer, name, personalCustomerEntity);
            // 返回结果
            return ResponseResult.SUCCESS(customerPersonalVO);
        } else if (Objects.equals(customer.getType(), CrmsConstant.CustomerType.COMPANY_CUSTOMER.getType())) {
            // 企业客户
            CompanyCustomerEntity companyCustomerEntity = companyCustomerDao.queryCompanyCustomerById(id);
            // 组装详细信息
            CustomerCompanyVO customerCompanyVO = setCompany(customer, name, companyCustomerEntity);
            // 返回结果
            return ResponseResult.SUCCESS(customerCompanyVO);
        } else {
            return new ResponseResult(CommonCode.INEXISTENCE);
        }
    }



    /**
     * 删除用户资源
     * @param ids 用户id列表
     * @return List<String> 无法删除的用户名列表
     */
    @Override
    public List<String> updateCustomerById(Long[] ids) {
        // 参数效验
        if (ids == null || ids.length == 0) {
            // A null or empty id array returns null rather than a message list, so callers must
            // handle null.
            return null;
        }
        // 构造对象并获得无法删除非的用户列表
        List<Long> idArray = new ArrayList<>();
        if (idArray == null || idArray.size() == 0) {
            // All ids go to the DAO as one list. The returned one-element list holds the success
            // message when the DAO reports true and the failure message otherwise.
            boolean customer = customerDao.updateCustomerById(Arrays.asList(ids));
            List<String> success = new ArrayList<>();
            success.add("删除成功!");
            List<String> fail = new ArrayList<>();
            fail.add("删除失败!");
            return customer ? success : fail;
        }
        return customerDao.queryCustomerNameById(idArray);
    }

    /**
     * 客户资源信息录入, 更新customer表和personal表数据
     * @param customerPersonalTOI
     * @return boolean
     */
    @Override
    @Transactional
    public boolean saveCustomerPersonal(CustomerPersonalTOI customerPersonalTOI) {
        // Both entities are filled from the same input by matching property names. Code, times and
        // type are set after the copy, so any input values for them are overwritten.
        CustomerEntity customerEntity = new CustomerEntity();
        PersonalCustomerEntity personalCustomerEntity = new PersonalCustomerEntity();
        BeanUtils.copyProperties(customerPersonalTOI, customerEntity);
        BeanUtils.copyProperties(customerPersonalTOI, personalCustomerEntity);
        // 计算code，并更新数据
        String code = customerDao.getCodeByType(CrmsConstant.CustomerType.PERSONAL_CUSTOMER.getType());
        // 如果为空  code应自己生成一个 DQCZ-0001
        if (code == null || code.length() == 0) {
            // Seed used when no code exists yet. The digits after the dash are parsed and
            // incremented, so "DQCZ-0041" gives "DQCZ-0042", and the seed makes the first code
            // "DQCZ-0002". Non-digit characters there make parseInt throw, which rolls the
            // transaction back.
            code = "DQCZ-0001";
        }
        // 客户id数字部分提取
        int codeNumber = Integer.parseInt(code.substring(code.indexOf("-") + 1));
        // 客户id生成
        customerEntity.setCode("DQCZ-" + String.format("%04d", codeNumber + 1));
        // %04d pads to at least four digits, so 9999 + 1 prints as "DQCZ-10000", and the next code
        // is "DQCZ-10001".
        customerEntity.setCreateTime(new Date());
        customerEntity.setMotifyTime(new Date());
        // The type is always personal here, so a type set by the caller, as the import does, has
        // no effect on the stored row.
        customerEntity.setType(CrmsConstant.CustomerType.PERSONAL_CUSTOMER.getType());
        // 更新客户资源表
        boolean customer = customerDao.saveCustomer(customerEntity);
        // 获取新生成的id
        personalCustomerEntity.setCustomerId(customerEntity.getId());
        // 将新生成的id写回入参
        customerPersonalTOI.setManager(customerEntity.getId());
        //更新到数据库
        boolean personal = personalCustomerDao.savePersonalCustomer(personalCustomerEntity);
        // The personal row's customerId is read from customerEntity only after saveCustomer
        // returns, so the customer insert must come first. The result is true only when both saves
        // report success.
        return customer && personal;
    }

    /**
     * 客户企业信息录入, 更新customer表和company表数据
     * @param customerCompanyTOI
     * @return boolean
     */
    @Transactional
    public boolean saveCustomerCompany(CustomerCompanyTOI customerCompanyTOI) {
        CustomerEntity customerEntity = new CustomerEntity();
        CompanyCustomerEntity companyCustomerEntity = new CompanyCustomerEntity();
        BeanUtils.copyProperties(customerCompanyTOI, customerEntity);
        BeanUtils.copyProperties(customerCompanyTOI, companyCustomerEntity);
        // 计算code，并更新数据
        String code = customerDao.getCodeByType(CrmsConstant.CustomerType.COMPANY_CUSTOMER.getType());
        // 如果为空  code应自己生成一个
        if (code == null || code.length() == 0) {
            // Company codes are a separate sequence with prefix DQCQ. Example: latest DQCQ-0007
            // gives DQCQ-0008, and with none stored the seed makes the first code DQCQ-0002.
            code = "DQCQ-0001";
        }
        // 客户id数字部分提取
        int codeNumber = Integer.parseInt(code.substring(code.indexOf("-") + 1));
        // 客户id生成
        customerEntity.setCode("DQCQ-" + String.format("%04d", codeNumber + 1));
        // Same order as the personal save: code, times and type are set after the copy, and the
        // customer row is saved before its id goes to the company row.
        customerEntity.setCreateTime(new Date());
        customerEntity.setMotifyTime(new Date());
        customerEntity.setType(CrmsConstant.CustomerType.COMPANY_CUSTOMER.getType());
        // 更新客户资源表
        boolean customer = customerDao.saveCustomer(customerEntity);
        // 获取新生成的id
        companyCustomerEntity.setCustomerId(customerEntity.getId());
        // 将新生成的id写回入参
        customerCompanyTOI.setManager(customerEntity.getId());
        //更新到数据库
        boolean company = companyCustomerDao.saveCompanyCustomer(companyCustomerEntity);
        return customer && company;
    }

    /**
     * 客户个人信息更新, 直接更新customer表和personal表的字段
     * @param customerPersonalTOU
     * @return boolean
     */
    @Override
    @Transactional
    public boolean updateCustomerPersonal(CustomerPersonalTOU customerPersonalTOU) {
        CustomerEntity customerEntity = new CustomerEntity();
        PersonalCustomerEntity personalCustomerEntity = new PersonalCustomerEntity();
        BeanUtils.copyProperties(customerPersonalTOU, customerEntity);
        BeanUtils.copyProperties(customerPersonalTOU, personalCustomerEntity);
        // Only the id is required; with a null id the method returns false before any update runs.
        if (customerEntity.getId() == null) {
            // 没有id无法更新
            return false;
        }
        // Only the modify time is refreshed here; the create time is not set by this method.
        customerEntity.setMotifyTime(new Date());
        // 更新客户资源表
        boolean customer = customerDao.updateCustomer(customerEntity);
        // 直接赋值customer
        personalCustomerEntity.setCustomerId(customerEntity.getId());
        // 更新personal表
        boolean personal = personalCustomerDao.updatePersonalCustomer(personalCustomerEntity);
        // The personal entity gets the customer's id as customerId before its update. True only
        // when both updates report success.
        return customer && personal;
    }

    /**
     *客户资源信息导出
     * @param response
     * @return void
     */
    @Override
    @Transactional
    public void excelExportCustomer(HttpServletResponse response) {
        // Rows come from getCustomerById for each customer id, so each customer costs up to two
        // remote employee calls plus the detail queries.
        try {
            List<CustomerCompanyVO> companyList = new ArrayList<>();
            List<CustomerPersonalVO> personalList = new ArrayList<>();
            // 查询出所有客户
            List<Long> customerIds = customerDao.listCustomerId();
            if (customerIds != null) {
                for (Long id : customerIds) {
                    ResponseResult responseResult = getCustomerById(id);
                    // Results are split by runtime class: CustomerCompanyVO goes to the company
                    // list, and anything else is cast to CustomerPersonalVO.
                    if (responseResult.getData().getClass() == CustomerCompanyVO.class) {
                        companyList.add((CustomerCompanyVO) responseResult.getData());
                    }else {
                        personalList.add((CustomerPersonalVO) responseResult.getData());
                    }
                }
            }
            // Writes the personal sheet first and the company sheet second into one workbook, then
            // finishes the response output.
            ExcelUtil.writeExcelWithSheets(response,personalList,"客户资源信息一览表","个人类型",new CustomerPersonalVO()).write(companyList,"企业类型",new CustomerCompanyVO()).finish();
        } catch (Exception e) {
            // Any exception from the lookups or the writing is turned into the
            // CUSTOMER_EXPORT_EXSIT error code.
            ExceptionCast.cast(CrmsCode.CUSTOMER_EXPORT_EXSIT);
        }
    }

    /**
     * 客户资源信息导入模板excel 导出
     * @param response
     * @return void
     */
    @Override
    public void excelTemplate(HttpServletResponse response) {
        try {
            List<CompanyTemplate> companyTemplates = new ArrayList<>();
            List<PersonalTemplate> personalTemplates = new ArrayList<>();
            // Same two sheets as the export, personal then company, but written from empty lists,
            // so only the template classes shape the content.
            ExcelUtil.writeExcelWithSheets(response,personalTemplates,"客户资源信息表模板","个人类型",new PersonalTemplate()).write(companyTemplates,"企业类型",new CompanyTemplate()).finish();
        } catch (Exception e) {
            ExceptionCast.cast(CrmsCode.CUSTOMER_EXPORTTEMPLATE_EXSIT);
        }
    }

    /**
     * 资源信息表模板excel导入
     * @param excel excel文件
     * @return ResponseResult
     */
    @Override
    @Transactional
    public ResponseResult excelImportCustomer(MultipartFile excel) {
        // An empty upload is reported with NOT_NULL before any sheet is read.
        if (excel.isEmpty()){
            ExceptionCast.cast(CrmsCode.NOT_NULL);
        }
        try {
            //读取数据
            List<Object> personalList = ExcelUtil.readExcel(excel,new PersonalTemplate(),1);
            // Personal rows are read with sheet argument 1 and company rows with 2. Every personal
            // row is saved before any company row.
            List<Object> companyList = ExcelUtil.readExcel(excel,new CompanyTemplate(),2);
            //查询出所有的员工姓名和ID
            List<EmployeeVO> nameList = hrmsFeignService.listEmployeeName().getData();

            //将数据循环插入CustomerPersonalTOI实体类中
            for (Object personal : personalList) {
                CustomerPersonalTOI customerPersonalTOI = new CustomerPersonalTOI();
                // saveCustomerPersonal sets the type again after its own copy, so this value does
                // not decide the stored type.
                customerPersonalTOI.setType(CrmsConstant.CustomerType.PERSONAL_CUSTOMER.getType());
                BeanUtils.copyProperties(personal,customerPersonalTOI);
                ManagerName manager = new ManagerName();
                BeanUtils.copyProperties(personal,manager);
                // The row's manager name is checked against the employee list, fetched once before
                // the loops. If that list or the row's manager is null, the check is skipped and
                // the row is saved as copied. If several employees share the name, the last match
                // wins.
                if (nameList!= null && manager.getManager() != null){
                    //遍历查询出是否存在该负责人
                    for (EmployeeVO employeeVO : nameList) {
                        if (Objects.equals(manager.getManager(),employeeVO.getName())){
                            customerPersonalTOI.setManager(employeeVO.getId());
                        }
                    }
                    //如果manager为null,则不存在员工信息
                    if (customerPersonalTOI.getManager() == null){
                        // FAIL is a normal return, so the transaction is marked rollback-only first
                        // and no row saved before this one stays in the database.
                        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                        return ResponseResult.FAIL("导入数据失败,员工"+manager.getManager()+"不存在");
                    }
                }
                // Called on this rather than through the Spring proxy, so saveCustomerPersonal's
                // own @Transactional adds nothing. The save joins the import's transaction and is
                // undone with it.
                this.saveCustomerPersonal(customerPersonalTOI);
            }


            for (Object company : companyList) {
                CustomerCompanyTOI customerCompanyTOI = new CustomerCompanyTOI();
                ManagerName manager = new ManagerName();
                customerCompanyTOI.setType(CrmsConstant.CustomerType.COMPANY_CUSTOMER.getType());
                BeanUtils.copyProperties(company,customerCompanyTOI);
                BeanUtils.copyProperties(company,manager);
                // Same manager check as for personal rows; one unknown name stops the whole import
                // with the name in the message.
                if (nameList!= null && manager.getManager() != null) {
                    //遍历查询出是否存在该负责人
                    for (EmployeeVO employeeVO : nameList) {
                        if (Objects.equals(manager.getManager(), employeeVO.getName())) {
                            customerCompanyTOI.setManager(employeeVO.getId());
                        }
                    }
                    //如果manager为null,则不存在员工信息
                    if (customerCompanyTOI.getManager() == null) {
                        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                        return ResponseResult.FAIL("导入数据失败,员工" + manager.getManager() + "不存在");
                    }
                }
                this.saveCustomerCompany(customerCompanyTOI);
            }
            // Reached only when every row in both sheets was saved and every manager check passed.
            return ResponseResult.SUCCESS();
        } catch (Exception e) {
            // Catching here turns any read, lookup or save failure into a normal return, so the
            // transaction is marked rollback-only and no row saved before the failure stays.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return ResponseResult.FAIL("导入数据失败,请检查文件和数据格式或稍后再试");
        }

    }

    /**
     * Chooses the time filter for the list query. With no startTime and no endTime, a createTime
     * of 3, 6, 9 or 12 becomes a startTime that many months before now, and any other createTime
     * clears startTime. Example: createTime 6 with both bounds empty sets startTime to six months
     * ago.
     */
    private void timeCheckout(Integer createTime, String startTime, String endTime, CustomerRequest customerRequest) {
        // 判断startTime和endTime是否为空
        if ((startTime == null || startTime.length() == 0) && (endTime == null || endTime.length() == 0)) {
            // 空，根据createTime
            if (createTime != null) {
                // createTime不为空
                if (createTime == 3 || createTime == 6 || createTime == 9 || createTime == 12) {
                    // 正确的四种时间,取现在的时间与这个时间比较筛选
                    // 返回的String为可比较的"yyyy-MM-dd HH:mm:ss"格式
                    customerRequest.setStartTime(pastTime(createTime));
                } else {
                    // 不为这四种,只按照创造时间查找
                    customerRequest.setStartTime(null);
                }
            }
        }

        // Tests the original startTime and endTime arguments, not the request. A startTime filled
        // in by the block above therefore does not clear createTime; only bounds supplied by the
        // caller do.
        if (createTime != null) {
            if ((startTime != null && startTime.length() != 0) || (endTime != null && endTime.length() != 0)) {
                // 创造时间不为空，且筛选时间不为空，优先按照筛选时间
                customerRequest.setCreateTime(null);
            }
        }
    }

    private String pastTime(Integer number) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls the year back as needed and clamps the day of month, so three months
        // before May 31 gives the last day of February.
        calendar.add(Calendar.MONTH, - number);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(calendar.getTime());
    }

    /**
     * Clamps the requested page against the count of undeleted rows in the whole table, not the
     * filtered result. Example: count 25 and size 10 give maxPage 3, so a requested page 5 becomes
     * 3.
     */
    private Page<Object> pageCheckout(Integer page, Integer size) {
        // 状态为0即未删除的数据总数
        Integer count = this.count(new QueryWrapper<CustomerEntity>().eq("del_or_not", CrmsConstant.NOT_DELETE));
        // 最大页数
        Integer maxPage;
        if (size == null || size < 1) {
            size = 10;
        }
        // Ceiling division: any remainder adds one page. With count 0, maxPage is 0, so a page of
        // 1 is clamped down to 0.
        if (count % size == 0) {
            maxPage = count / size;
        } else {
            maxPage = count / size + 1;
        }
        // 当前页数小于1时为首页，大于最大页数时退回最大页数
        if (page == null || page < 1) {
            page = 1;
        }
        if (page > maxPage) {
            page = maxPage;
        }
        return new Page<>(page, size);
    }

    /**
     * Scans the whole employee list for each customer, so the cost is customers times employees,
     * and a later employee with the same id overwrites an earlier match.
     */
    private List<CustomerTO> jointCustomerEmployee(List<CustomerEntity> customers, List<EmployeeTO> employeeTO) {
        List<CustomerTO> customerTOS = new ArrayList<>();
        for (CustomerEntity customer : customers) {
            CustomerTO customerTO = new CustomerTO();
            for (EmployeeTO employee : employeeTO) {
                // Objects.equals tolerates a null manager id on the customer.
                if (Objects.equals(customer.getManager(), employee.getId())) {
                    customerTO.setManager(employee.getEmpName());
                    customerTO.setDepartments(employee.getDeptNames());
                }
            }
            BeanUtils.copyProperties(customer, customerTO);
            customerTOS.add(customerTO);
        }
        return customerTOS;
    }

    /**
     * The detail entity is copied after the customer entity, so any property present in both ends
     * up with the detail entity's value.
     */
    private CustomerPersonalDTO setPersonal(CustomerEntity customer, PersonalCustomerEntity personal) {
        CustomerPersonalDTO personalDTO = new CustomerPersonalDTO();
        BeanUtils.copyProperties(customer, personalDTO);
        BeanUtils.copyProperties(personal, personalDTO);
        return personalDTO;
    }

    private CustomerCompanyDTO setCompany(CustomerEntity customer, CompanyCustomerEntity company) {
        CustomerCompanyDTO companyDTO = new CustomerCompanyDTO();
        BeanUtils.copyProperties(customer, companyDTO);
        BeanUtils.copyProperties(company, companyDTO);
        return companyDTO;
    }

    /**
     * Same copy order as the DTO version, but the manager is set last to the resolved name, after
     * both copies.
     */
    private CustomerCompanyVO setCompany(CustomerEntity customer, String name, CompanyCustomerEntity company) {
        CustomerCompanyVO customerCompanyVO = new CustomerCompanyVO();
        BeanUtils.copyProperties(customer, customerCompanyVO);
        BeanUtils.copyProperties(company, customerCompanyVO);
        customerCompanyVO.setManager(name);
        return customerCompanyVO;
    }

    private CustomerPersonalVO setPersonal(CustomerEntity customer, String name, PersonalCustomerEntity personal) {
        CustomerPersonalVO customerPersonalVO = new CustomerPersonalVO();
        BeanUtils.copyProperties(customer, customerPersonalVO);
        BeanUtils.copyProperties(personal, customerPersonalVO);
        customerPersonalVO.setManager(name);
        return customerPersonalVO;
    }

    /**
     * Wraps the company-info query result as success without any checks, including when it is
     * empty.
     */
    @Override
    public ResponseResult queryCustomerInfoById(DgApplyAmountInfoRequest applyAmountInfo) {
        return ResponseResult.SUCCESS(companyCustomerDao.queryCompanyInfo(applyAmountInfo));
    }

    @Override
    public List<CustomerEntity> queryCompanyCodeAndName(int type) {
        return customerDao.queryCompanyCodeAndName(type);
    }


    /**
     * 新增企业客户信息
     * @param companyCustomerReq
     * @return boolean
     */
    @Override
    @Transactional
    public boolean insertCompany(CompanyCustomerRequest companyCustomerReq) {
        // Draws from the same DQCQ code sequence as saveCustomerCompany. Unlike that method, it
        // inserts the company row through the generic mapper and can store related customers.
        CustomerEntity customerEntity = new CustomerEntity();
        CompanyCustomerEntity companyCustomerEntity = new CompanyCustomerEntity();
        BeanUtils.copyProperties(companyCustomerReq, customerEntity);
        BeanUtils.copyProperties(companyCustomerReq, companyCustomerEntity);
        // 计算code，并更新数据
        String code = customerDao.getCodeByType(CrmsConstant.CustomerType.COMPANY_CUSTOMER.getType());
        // 如果为空  code应自己生成一个
        if (code == null || code.length() == 0) {
            code = "DQCQ-0001";
        }
        // 客户id数字部分提取
        int codeNumber = Integer.parseInt(code.substring(code.indexOf("-") + 1));
        // 客户id生成
        customerEntity.setCode("DQCQ-" + String.format("%04d", codeNumber + 1));
        customerEntity.setMotifyTime(new Date());
        customerEntity.setCreateTime(new Date());
        // The manager is set explicitly from the request after the property copy.
        customerEntity.setManager(companyCustomerReq.getManager());
        customerEntity.setType(CrmsConstant.CustomerType.COMPANY_CUSTOMER.getType());
        // 更新客户资源表
        boolean customer = customerDao.saveCustomer(customerEntity);
        // 获取新生成的id
        companyCustomerEntity.setCustomerId(customerEntity.getId());
        //更新到数据库
        int company = companyCustomerDao.insert(companyCustomerEntity);
        // Related rows are written only when the request flags them with 1. Each related id
        // becomes one row keyed by the new customer's id, in list order.
        if(companyCustomerReq.getIsExistRelated() == 1){
            List<CrmsCustomerRelated> relatedList =new ArrayList<>();
            List<Integer> relatedIds = companyCustomerReq.getRelatedId();
            for (int i = 0; i < relatedIds.size(); i++) {
                CrmsCustomerRelated crmsCustomerRelated =new CrmsCustomerRelated();
                Integer relatedId = relatedIds.get(i);
                // 关联信息挂在客户id上，与修改时一致
                crmsCustomerRelated.setCustomerId(customerEntity.getId().intValue());
                crmsCustomerRelated.setRelatedId(relatedId);
                relatedList.add(crmsCustomerRelated);
            }
            // The outcome of the related insert does not affect the return value.
            crmsCustomerRelatedService.insertCustomerRelated(relatedList);
        }
        // insert returns the affected row count, so success needs the customer save to report true
        // and at least one company row inserted.
        if(customer && company > 0 ){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 修改企业客户信息
     * @param companyCustomerReq
     * @return boolean
     */
    @Override
    @Transactional
    public boolean updateCompanyNew(CompanyCustomerRequest companyCustomerReq) {
        // Both entities take their id from the same request copy. The customer row is updated by
        // that id and the company row by customer_id.
        CustomerEntity customerEntity = new CustomerEntity();
        CompanyCustomerEntity companyCustomerEntity = new CompanyCustomerEntity();
        BeanUtils.copyProperties(companyCustomerReq, customerEntity);
        BeanUtils.copyProperties(companyCustomerReq, companyCustomerEntity);
        customerEntity.setMotifyTime(new Date());
        customerEntity.setManager(companyCustomerReq.getManager());
        // 更新客户资源表
        boolean customer = customerDao.updateCustomer(customerEntity);
        // 赋值客户id
        companyCustomerEntity.setCustomerId(customerEntity.getId());
        // 更新企业客户表
        int company = companyCustomerDao.update(companyCustomerEntity, new QueryWrapper<CompanyCustomerEntity>().eq("customer_id", companyCustomerEntity.getCustomerId()));
        // 关联信息更新
        // 1. 删除
        crmsCustomerRelatedMapper.delete(new QueryWrapper<CrmsCustomerRelated>().eq("customer_id", companyCustomerEntity.getId()));
        // 2. 新增
        List<CrmsCustomerRelated> relatedList = new ArrayList<>();
        // The old related rows were deleted just before these are built, so the request's list
        // fully replaces them. Delete and reinsert both use the company entity's id copied from
        // the request.
        List<Integer> relatedIds = companyCustomerReq.getRelatedId();
        for (int i = 0; i < relatedIds.size(); i++) {
            CrmsCustomerRelated crmsCustomerRelated = new CrmsCustomerRelated();
            Integer relatedId = relatedIds.get(i);
            crmsCustomerRelated.setCustomerId(companyCustomerEntity.getId().intValue());
            crmsCustomerRelated.setRelatedId(relatedId);
            relatedList.add(crmsCustomerRelated);
        }
        // The batch insert is skipped when the list is empty, which leaves the customer with no
        // related rows.
        if (relatedList.size() > 0) {
            crmsCustomerRelatedService.insertCustomerRelated(relatedList);
        }
        // True only when the customer update reports success and at least one company row was
        // updated.
        if(customer && company > 0 ){
            return true;
        }else {
            return false;
        }
    }
}
