-- Tables of every service, created when a service starts
CREATE TABLE IF NOT EXISTS hrms_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    account VARCHAR(64),
    phone_account VARCHAR(32),
    password VARCHAR(64),
    login_num INT DEFAULT 0,
    lasttime DATETIME,
    wechat_id VARCHAR(128),
    status INT DEFAULT 1,
    disable_start_time DATETIME,
    disable_end_time DATETIME,
    disable_cause VARCHAR(255),
    del_or_not INT DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    motify_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    token VARCHAR(512),
    head_portarit_url VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS hrms_employee (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT,
    name VARCHAR(64),
    job_number VARCHAR(64),
    phone VARCHAR(32),
    company_mail VARCHAR(128),
    del_or_not INT DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    motify_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hrms_dept (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    parent_id BIGINT DEFAULT 0,
    level INT,
    sort INT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    motify_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hrms_position (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    create_user BIGINT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    motify_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hrms_role (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    motify_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hrms_permission (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    parent_id BIGINT DEFAULT 0,
    sort INT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    motify_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hrms_dept_position (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    dept_id BIGINT,
    position_id BIGINT
);

CREATE TABLE IF NOT EXISTS hrms_employee_dept (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    employee_id BIGINT,
    dept_id BIGINT
);

CREATE TABLE IF NOT EXISTS hrms_employee_position (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    employee_id BIGINT,
    position_id BIGINT
);

CREATE TABLE IF NOT EXISTS hrms_employee_role (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT,
    role_id BIGINT
);

CREATE TABLE IF NOT EXISTS hrms_role_permission (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    role_id BIGINT,
    permission_id BIGINT
);

CREATE TABLE IF NOT EXISTS hrms_token (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT,
    token VARCHAR(512),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS hrms_login_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT,
    login_num INT DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    newest_time DATETIME
);

CREATE TABLE IF NOT EXISTS crms_customer (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(32),
    type INT,
    manager BIGINT,
    name VARCHAR(128),
    addr VARCHAR(255),
    phone VARCHAR(32),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    motify_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    del_or_not INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS crms_personal_customer (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    customer_id BIGINT,
    gender INT,
    id_number VARCHAR(32),
    hukou_addr VARCHAR(255),
    home_addr VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS crms_company_customer (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    customer_id BIGINT,
    registered_capital VARCHAR(32),
    social_unified_code VARCHAR(64),
    industry VARCHAR(128),
    years INT,
    region VARCHAR(128),
    shareholder VARCHAR(255),
    affiliated_company VARCHAR(255),
    emp_num VARCHAR(32),
    linkman VARCHAR(64),
    link_phone VARCHAR(32),
    business_source VARCHAR(128),
    business_scope VARCHAR(512),
    business_addr VARCHAR(255),
    register_time DATETIME,
    register_addr VARCHAR(255),
    legal_id_number VARCHAR(32),
    legal_hukou_addr VARCHAR(255),
    legal_phone VARCHAR(32),
    legal_home_addr VARCHAR(255),
    legal_gender INT,
    legal_name VARCHAR(64),
    is_exist_related INT
);

CREATE TABLE IF NOT EXISTS crms_customer_related (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    customer_id INT,
    related_id INT
);
